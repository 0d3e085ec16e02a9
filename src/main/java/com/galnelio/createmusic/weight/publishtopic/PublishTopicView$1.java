package com.galnelio.createmusic.weight.publishtopic;

import androidx.lifecycle.LifecycleOwner;

import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;

/**
 * Shows suggestions while a topic field is focused and hides them when editing ends.
 */
class PublishTopicView$1 implements TopicAddLayout.OnEditTextChangeListener {
    public final PublishTopicView publishTopicView;

    public PublishTopicView$1(PublishTopicView publishTopicView) {
        this.publishTopicView = publishTopicView;
    }

    @Override
    public final void onEditFocused() {
        // 0 is View.VISIBLE. The 8 below is View.GONE.
        this.publishTopicView.recyclerView.setVisibility(0);
        // An empty query on focus fills the list before anything is typed. The context must be a
        // LifecycleOwner or the cast fails.
        ApiUtil.getSearchApi().getSearchTopic("").observe((LifecycleOwner) this.publishTopicView.getContext(), new BaseObserver(new PublishTopicView$3(this.publishTopicView)));
    }

    @Override
    public final void onEditFinished() {
        this.publishTopicView.recyclerView.setVisibility(8);
    }

    @Override
    public final void onTextChanged(String str) {
        int defaultValue = PublishTopicView.DEFAULT_VALUE;
        // Every change starts a new search. Each response replaces the list, so the last one to
        // arrive wins.
        ApiUtil.getSearchApi().getSearchTopic(str).observe((LifecycleOwner) this.publishTopicView.getContext(), new BaseObserver(new PublishTopicView$3(this.publishTopicView)));
    }
}
