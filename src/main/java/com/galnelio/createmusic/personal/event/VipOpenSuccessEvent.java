package com.galnelio.createmusic.personal.event;

/**
 * 开通VIP成功
 */
public class VipOpenSuccessEvent {
}
