package com.galnelio.createmusic.song.model;

import com.galnelio.createmusic.basemodel.song.RhythmModel;

import java.io.Serializable;

/**
 * Pairs a RhythmModel.Repeat with an int location. Both are fixed at construction, since there are
 * no setters.
 */
public class RepeatShowBean implements Serializable {
    private RhythmModel.Repeat repeat;
    private int repeatLocation;

    public RepeatShowBean(RhythmModel.Repeat repeat, int repeatLocation) {
        this.repeat = repeat;
        this.repeatLocation = repeatLocation;
    }

    public RhythmModel.Repeat getRepeat() {
        return repeat;
    }

    public int getRepeatLocation() {
        return repeatLocation;
    }

}
