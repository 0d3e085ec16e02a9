package com.galnelio.createmusic.song.event;

/**
 * Carries the bought accompaniment id; AccompanyDetailFragment subscribes to it on RxBus to reload the
 * accompaniment.
 */
public class BuyAccompanySuccessEvent {
    // 购买的伴奏
    public final String accompanyId;

    public BuyAccompanySuccessEvent(String accompanyId) {
        this.accompanyId = accompanyId;
    }
}
