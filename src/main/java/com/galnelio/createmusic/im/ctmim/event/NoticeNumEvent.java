/*
 * Carries a notice type, posted on RxBus once that type's notices are marked read.
 */
package com.galnelio.createmusic.im.ctmim.event;

public class NoticeNumEvent {
    public int type;
}
