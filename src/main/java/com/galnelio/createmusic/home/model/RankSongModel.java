/*
 * Pairs a song with two integer figures, hotNumber and rankChange, in a serializable holder.
 * Nothing is derived or validated.
 */
package com.galnelio.createmusic.home.model;

import com.galnelio.createmusic.basemodel.SongModel;

import java.io.Serializable;

public class RankSongModel implements Serializable {
    private int hotNumber;
    /**
     * A plain int defaulting to 0 when not set, with no bound or sign rule applied here.
     */
    private int rankChange;
    private SongModel song;

    public int getHotNumber() {
        return this.hotNumber;
    }

    public int getRankChange() {
        return this.rankChange;
    }

    public SongModel getSong() {
        return this.song;
    }

    public void setHotNumber(int hotNumber) {
        this.hotNumber = hotNumber;
    }

    public void setRankChange(int rankChange) {
        this.rankChange = rankChange;
    }

    public void setSong(SongModel songModel) {
        this.song = songModel;
    }
}
