package com.galnelio.createmusic.song.event;

/**
 * 微信支付成功
 */
public class WXPaySuccessEvent {
}
