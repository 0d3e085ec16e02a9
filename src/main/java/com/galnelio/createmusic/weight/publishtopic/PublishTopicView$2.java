package com.galnelio.createmusic.weight.publishtopic;

/**
 * Holds the view for the row click handler, which casts to this type.
 */
class PublishTopicView$2 implements LyricPublishTopicAdapter.OnItemClickListener {
    public final PublishTopicView publishTopicView;

    public PublishTopicView$2(PublishTopicView publishTopicView) {
        this.publishTopicView = publishTopicView;
    }
}
