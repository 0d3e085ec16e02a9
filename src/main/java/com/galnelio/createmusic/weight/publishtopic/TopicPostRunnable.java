/*
 * Posted task that runs a chip's expand animation once the chip has been added to its row.
 */
package com.galnelio.createmusic.weight.publishtopic;

class TopicPostRunnable implements Runnable{
    private final TopicAddView topicAddView;

    public TopicPostRunnable(TopicAddView topicAddView){

        this.topicAddView = topicAddView;
    }

    @Override
    public final void run() {
        topicAddView.animateExpand();
    }
}
