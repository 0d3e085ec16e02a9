package com.galnelio.createmusic.song.event;

/**
 * 购买币种成功事件
 */
public class BuyCoinSuccessEvent {
}
