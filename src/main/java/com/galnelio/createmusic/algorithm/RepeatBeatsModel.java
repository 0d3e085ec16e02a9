/*
 * Holds a list of beat lists with an integer offset, as a serializable value with plain getters
 * and setters and no logic of its own.
 */
package com.galnelio.createmusic.algorithm;

import com.galnelio.createmusic.basemodel.song.RhythmModel;

import java.io.Serializable;
import java.util.List;

public class RepeatBeatsModel implements Serializable {
    private int offset;
    private List<List<RhythmModel.CTMRhythmBeat>> beats;

    public List<List<RhythmModel.CTMRhythmBeat>> getBeats() {
        return beats;
    }

    public int getOffset() {
        return offset;
    }

    public void setBeats(List<List<RhythmModel.CTMRhythmBeat>> beats) {
        this.beats = beats;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
