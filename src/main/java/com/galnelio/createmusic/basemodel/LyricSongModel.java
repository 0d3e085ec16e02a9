/*
 * Serializable pair that holds one LyricModel and one SongModel; both start null and are set
 * independently through the setters.
 */
package com.galnelio.createmusic.basemodel;

import java.io.Serializable;

/**
 * 歌词和歌曲的合并model
 */
public class LyricSongModel implements Serializable {

    private LyricModel lyric;
    private SongModel song;

    public LyricModel getLyric() {
        return lyric;
    }

    public SongModel getSong() {
        return song;
    }

    public void setLyric(LyricModel lyric) {
        this.lyric = lyric;
    }

    public void setSong(SongModel song) {
        this.song = song;
    }
}
