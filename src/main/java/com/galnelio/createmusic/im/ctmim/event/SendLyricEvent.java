/*
 * Wraps a chosen lyric in a final field as an event payload.
 */
package com.galnelio.createmusic.im.ctmim.event;

import com.galnelio.createmusic.basemodel.LyricModel;

public class SendLyricEvent {
    public final LyricModel lyric;

    public SendLyricEvent(LyricModel lyric) {
        this.lyric = lyric;
    }
}
