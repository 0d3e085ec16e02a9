/*
 * Task that adds a new blank topic chip to the given layout, fading it in, when the posted
 * runnable runs.
 */
package com.galnelio.createmusic.weight.publishtopic;

class AppendTopicRunnable implements Runnable {
    private final TopicAddLayout layout;

    public AppendTopicRunnable(TopicAddLayout topicAddLayout) {
        this.layout = topicAddLayout;
    }

    @Override
    public final void run() {
        TopicAddLayout.appendEmptyTopic(layout);
    }
}
