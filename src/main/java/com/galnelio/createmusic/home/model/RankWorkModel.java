/*
 * Pairs a work with two integer figures, hotNumber and rankChange, in a serializable holder.
 * Nothing is derived or validated.
 */
package com.galnelio.createmusic.home.model;

import com.galnelio.createmusic.common.model.WorkModel;

import java.io.Serializable;

public class RankWorkModel implements Serializable {
    private int hotNumber;
    /**
     * A plain int, so it defaults to 0 when not set. The class puts no bound or sign rule on it.
     */
    private int rankChange;
    private WorkModel work;

    public int getHotNumber() {
        return this.hotNumber;
    }

    public int getRankChange() {
        return this.rankChange;
    }

    public WorkModel getWork() {
        return this.work;
    }

    public void setHotNumber(int hotNumber) {
        this.hotNumber = hotNumber;
    }

    public void setRankChange(int rankChange) {
        this.rankChange = rankChange;
    }

    public void setWork(WorkModel workModel) {
        this.work = workModel;
    }
}
