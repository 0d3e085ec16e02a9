package com.galnelio.createmusic.weight.publishtopic;

import android.view.View;

import com.galnelio.createmusic.basemodel.TopicModel;
import com.galnelio.createmusic.lyric.model.UploadTopicModel;

/**
 * Click handler for a single topic row.
 */
class LyricPublishTopicAdapter$1 implements View.OnClickListener {
    public final LyricPublishTopicAdapter adapter;
    public final TopicModel topic;

    public LyricPublishTopicAdapter$1(LyricPublishTopicAdapter adapter, TopicModel topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.itemClickListener != null) {
            // Every "#" is removed, e.g. "#abc#" becomes "abc". The listener must be a
            // PublishTopicView$2 or the cast below throws.
            String replace = this.topic.getText().replace("#", "");
            ((PublishTopicView$2) this.adapter.itemClickListener).publishTopicView.addLayout.setTopicToFocusEditText(new UploadTopicModel(this.topic.getId(), replace));
        }
    }
}
