/*
 * Wraps a chosen song in a final field as an event payload.
 */
package com.galnelio.createmusic.im.ctmim.event;

import com.galnelio.createmusic.basemodel.SongModel;

public class SendSongEvent {
    public final SongModel song;

    public SendSongEvent(SongModel song) {
        this.song = song;
    }
}
