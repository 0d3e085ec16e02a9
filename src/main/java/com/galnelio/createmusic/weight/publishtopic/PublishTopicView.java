package com.galnelio.createmusic.weight.publishtopic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;

/**
 * Topic editor with a suggestion list. Picking a suggestion fills the focused topic field.
 */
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
        // With this as root the inflated layout is attached here, so the lookups below search this
        // view's children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_publish_topic, this);
        this.addLayout = (TopicAddLayout) view.findViewById(R.id.topic_add_layout);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new LyricPublishTopicAdapter();
        this.recyclerView.setAdapter(this.adapter);
        // Wired after the adapter exists, because the focus and text callbacks write into it.
        this.addLayout.setOnEditTextChangeListener(new PublishTopicView$1(this));
        // The row click handler casts this listener to PublishTopicView$2, so it must stay that
        // type.
        this.adapter.itemClickListener = new PublishTopicView$2(this);
    }

    /**
     * Only the topic container's direct children lose focus.
     */
    public final void clearChildFocus() {
        for (int i = 0; i < this.addLayout.topicContainer.getChildCount(); i++) {
            this.addLayout.topicContainer.getChildAt(i).clearFocus();
        }
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public String getTopicJson() {
        return this.addLayout.getTopicJson();
    }

    public void setTopic(String jsonStr) {
        this.addLayout.setTopic(jsonStr);
    }
}
