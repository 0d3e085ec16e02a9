/*
 * Holds song playback settings: voice, accompaniment and melody volumes, an integer pitch, a list
 * of note strings and a list of integer mood factors. Plain getters and setters read and write
 * them.
 */
package com.galnelio.createmusic.song.model;

import java.io.Serializable;
import java.util.List;

public class SongData implements Serializable {

    /**
     * The volumes and pitch have no range check and read 0 until they are set.
     */
    private float voiceVolume;
    private float accompanyVolume;
    private float melodyVolume;
    private int pitch;
    /**
     * Both lists are null until they are set. The getters return the stored lists themselves, so
     * edits made through them change this object.
     */
    private List<String> notes;
    private List<Integer> moodFactors;

    public float getAccompanyVolume() {
        return accompanyVolume;
    }

    public float getMelodyVolume() {
        return melodyVolume;
    }

    public List<Integer> getMoodFactors() {
        return moodFactors;
    }

    public List<String> getNotes() {
        return notes;
    }

    public int getPitch() {
        return pitch;
    }

    public float getVoiceVolume() {
        return voiceVolume;
    }

    public void setAccompanyVolume(float accompanyVolume) {
        this.accompanyVolume = accompanyVolume;
    }

    public void setMelodyVolume(float melodyVolume) {
        this.melodyVolume = melodyVolume;
    }

    public void setMoodFactors(List<Integer> moodFactors) {
        this.moodFactors = moodFactors;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setVoiceVolume(float voiceVolume) {
        this.voiceVolume = voiceVolume;
    }
}
