/*
 * Shows a list of topics, each as a row with its text and an icon for its type on the right. The
 * public topics list is assigned directly by callers, who then call notifyDataSetChanged. Clicking
 * a row sends the topic's id and its text without "#" to the editor of the owning
 * PublishTopicView, through itemClickListener.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.TopicModel;
import com.galnelio.createmusic.lyric.model.UploadTopicModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.List;

public class LyricPublishTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When this is null, clicks on rows do nothing.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Null or empty shows zero rows.
     */
    public List<TopicModel> topics;

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView text;

        public TopicViewHolder(View view) {
            super(view);
            // The row layout must contain an AppCompatTextView with id text.
            this.text = (AppCompatTextView) view.findViewById(R.id.text);
        }
    }

    @Override
    public final int getItemCount() {
        if (ObjectUtils.isEmpty(this.topics)) {
            return 0;
        }
        return this.topics.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        final TopicModel topic = this.topics.get(i);
        topicViewHolder.text.setText(topic.getText());
        // Types 2 and 3 share one icon; any other type gets no icon, and 0 marks that case.
        int iconResource;
        int type = topic.getType();
        if (type == 1) {
            iconResource = R.drawable.ic_topic_type_official;
        } else if (type == 2 || type == 3) {
            iconResource = R.drawable.ic_topic_type_activity;
        } else if (type == 4) {
            iconResource = R.drawable.ic_topic_type_new;
        } else if (type == 5) {
            iconResource = R.drawable.ic_topic_type_hot;
        } else if (type == 6) {
            iconResource = R.drawable.ic_topic_type_recommend;
        } else {
            iconResource = 0;
        }
        AppCompatTextView text = topicViewHolder.text;
        if (iconResource != 0) {
            Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), iconResource);
            // setCompoundDrawables draws nothing without bounds, so they are set here to the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            text.setCompoundDrawables(null, null, drawable, null);
            text.setCompoundDrawablePadding((int) UiUtil.dpToPx(3));
        } else {
            // Clearing is needed because a recycled row could otherwise keep the icon of the topic
            // it showed before.
            text.setCompoundDrawables(null, null, null, null);
        }
        // A new listener is made on each bind, so a recycled row always acts on the topic it
        // currently shows.
        holder.itemView.setOnClickListener(new TopicClickListener(this, topic));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new TopicViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(com.galnelio.createmusic.R.layout.item_lyric_publish_topic, viewGroup, false));
    }

    /**
     * Declares no methods; the click handler reaches the owning view by casting to the concrete
     * type.
     */
    public interface OnItemClickListener {
    }

    static class TopicClickListener implements View.OnClickListener {
        public final LyricPublishTopicAdapter adapter;
        public final TopicModel topic;

        public TopicClickListener(LyricPublishTopicAdapter adapter, TopicModel topic) {
            this.adapter = adapter;
            this.topic = topic;
        }

        @Override
        public final void onClick(View view) {
            if (this.adapter.itemClickListener != null) {
                // Every "#" is removed, e.g. "#abc#" becomes "abc". The listener must be a
                // PublishTopicView.TopicItemClickListener or the cast below throws.
                String replace = this.topic.getText().replace("#", "");
                ((PublishTopicView.TopicItemClickListener) this.adapter.itemClickListener).publishTopicView.addLayout.setTopicToFocusEditText(new UploadTopicModel(this.topic.getId(), replace));
            }
        }
    }
}
