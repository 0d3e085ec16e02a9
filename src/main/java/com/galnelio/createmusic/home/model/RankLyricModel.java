/*
 * Pairs a lyric with two integer figures, hotNumber and rankChange, in a serializable holder.
 * Nothing is derived or validated.
 */
package com.galnelio.createmusic.home.model;

import com.galnelio.createmusic.basemodel.LyricModel;

import java.io.Serializable;

public class RankLyricModel implements Serializable {
    private int hotNumber;
    private LyricModel lyric;
    /**
     * A plain int, so it defaults to 0 when not set. The class puts no bound or sign rule on it.
     */
    private int rankChange;

    public int getHotNumber() {
        return this.hotNumber;
    }

    public LyricModel getLyric() {
        return this.lyric;
    }

    public int getRankChange() {
        return this.rankChange;
    }

    public void setHotNumber(int hotNumber) {
        this.hotNumber = hotNumber;
    }

    public void setLyric(LyricModel lyricModel) {
        this.lyric = lyricModel;
    }

    public void setRankChange(int rankChange) {
        this.rankChange = rankChange;
    }
}
