package com.galnelio.createmusic.song.event;

/**
 * 购买商品成功
 */
public class BuyProductSuccessEvent {
}
