/*
 * Carries no fields, so only its type tells a receiver anything.
 */
package com.galnelio.createmusic.record.event;

/**
 * 生成作品时，点击发布，发布成功的回调
 */
public class WorkPublishSuccessEvent {

    public WorkPublishSuccessEvent() {
    }

}
