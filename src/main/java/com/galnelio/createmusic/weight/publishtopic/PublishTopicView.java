/*
 * Combines a topic editor (TopicAddLayout) with a suggestion list that appears while the editor
 * has focus. Gaining focus shows the list and runs a search with an empty query, and each text
 * change runs a search with the typed text. Losing focus hides the list. Each search result
 * replaces the adapter's topics, and tapping a row puts that topic into the editor. The topic JSON
 * is read and written through the editor.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.lyric.model.SearchTopicModel;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;

public class PublishTopicView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    public final TopicAddLayout addLayout;
    public final LyricPublishTopicAdapter adapter;
    public final RecyclerView recyclerView;

    public PublishTopicView(@NonNull Context context) {
        this(context, null);
    }

    public PublishTopicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishTopicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout to this view and returns it, so the
        // lookups below search this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_publish_topic, this);
        this.addLayout = (TopicAddLayout) view.findViewById(R.id.topic_add_layout);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The default LinearLayoutManager lays suggestions out in a vertical list.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new LyricPublishTopicAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.addLayout.setOnEditTextChangeListener(new TopicEditListener(this));
        // The row click handler casts this listener to TopicItemClickListener, so it must stay that
        // type.
        this.adapter.itemClickListener = new TopicItemClickListener(this);
    }

    /**
     * Only the children of topicContainer lose focus, one by one.
     */
    public final void clearChildFocus() {
        for (int i = 0; i < this.addLayout.topicContainer.getChildCount(); i++) {
            this.addLayout.topicContainer.getChildAt(i).clearFocus();
        }
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * The editor builds the JSON for the chosen topics.
     */
    public String getTopicJson() {
        return this.addLayout.getTopicJson();
    }

    public void setTopic(String jsonStr) {
        this.addLayout.setTopic(jsonStr);
    }

    static class TopicEditListener implements TopicAddLayout.OnEditTextChangeListener {
        public final PublishTopicView publishTopicView;

        public TopicEditListener(PublishTopicView publishTopicView) {
            this.publishTopicView = publishTopicView;
        }

        @Override
        public final void onEditFocused() {
            this.publishTopicView.recyclerView.setVisibility(View.VISIBLE);
            ApiUtil.getSearchApi().getSearchTopic("").observe((LifecycleOwner) this.publishTopicView.getContext(), new BaseObserver(new SearchTopicCallback(this.publishTopicView)));
        }

        @Override
        public final void onEditFinished() {
            this.publishTopicView.recyclerView.setVisibility(View.GONE);
        }

        @Override
        public final void onTextChanged(String str) {
            int defaultValue = PublishTopicView.DEFAULT_VALUE;
            // Each change starts a new request with its own callback, and every response that
            // succeeds replaces the whole list.
            ApiUtil.getSearchApi().getSearchTopic(str).observe((LifecycleOwner) this.publishTopicView.getContext(), new BaseObserver(new SearchTopicCallback(this.publishTopicView)));
        }
    }

    /**
     * Holds only the owning view; the adapter's click handler reads addLayout through it.
     */
    static class TopicItemClickListener implements LyricPublishTopicAdapter.OnItemClickListener {
        public final PublishTopicView publishTopicView;

        public TopicItemClickListener(PublishTopicView publishTopicView) {
            this.publishTopicView = publishTopicView;
        }
    }

    static class SearchTopicCallback extends BaseObserverCallBack<ApiResponse<SearchTopicModel>> {
        public final PublishTopicView publishTopicView;

        @Override
        public final void onSuccess(ApiResponse<SearchTopicModel> apiResponse) {
            LyricPublishTopicAdapter adapter = publishTopicView.adapter;
            adapter.topics = apiResponse.getData().getList();
            adapter.notifyDataSetChanged();
        }

        public SearchTopicCallback(PublishTopicView publishTopicView) {
            this.publishTopicView = publishTopicView;
        }
    }
}
