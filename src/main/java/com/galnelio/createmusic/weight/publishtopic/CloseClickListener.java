/*
 * Click handler for a topic chip's close icon. It starts the animated collapse and removal of that
 * one chip from the layout's row.
 */
package com.galnelio.createmusic.weight.publishtopic;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final private TopicAddLayout layout;
    final private TopicAddView topicView;

    public CloseClickListener(TopicAddLayout layoutMain, TopicAddView topicAddView) {
        this.layout = layoutMain;
        this.topicView = topicAddView;
    }

    @Override
    public final void onClick(View v) {
        TopicAddLayout.removeTopicView(layout, topicView);
    }
}
