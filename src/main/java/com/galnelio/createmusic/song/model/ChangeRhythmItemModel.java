package com.galnelio.createmusic.song.model;

import com.galnelio.createmusic.basemodel.song.RhythmModel;

import java.io.Serializable;

/**
 * Holds one rhythm entry for a selection list. The rhythm and the previous selected position are
 * fixed at construction, and only the selected flag can change afterwards through setSelect.
 */
public class ChangeRhythmItemModel implements Serializable {
    private boolean isSelect;
    private int preSelectPosition;
    private RhythmModel rhythm;

    /**
     * No setters exist for the position or the rhythm, so changing either needs a new instance.
     */
    public ChangeRhythmItemModel(boolean isSelect, int preSelectPosition, RhythmModel rhythm) {
        this.isSelect = isSelect;
        this.preSelectPosition = preSelectPosition;
        this.rhythm = rhythm;
    }

    public int getPreSelectPosition() {
        return preSelectPosition;
    }

    public RhythmModel getRhythm() {
        return rhythm;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
