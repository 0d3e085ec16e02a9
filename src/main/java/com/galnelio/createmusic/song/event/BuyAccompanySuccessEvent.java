package com.galnelio.createmusic.song.event;

/**
 * Empty marker event; AccompanyDetailFragment subscribes to it on RxBus to reload the
 * accompaniment.
 */
public class BuyAccompanySuccessEvent {
}
