/*
 * Describes one instrument with a cover, an effect string, an id, a name, a program number, a URL
 * and a VIP marker that is exposed as a boolean. A nested Effect type holds a single gain value.
 */
package com.galnelio.createmusic.song.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InstrumentModel implements Serializable {

    private String Cover;
    /**
     * Gson reads and writes this field under the JSON key "androidEffect" instead of "effect".
     */
    @SerializedName("androidEffect")
    private String effect;
    private String id;
    private int isVip;
    private String name;
    private int program;
    private String url;

    public String getCover() {
        return Cover;
    }

    public String getEffect() {
        return effect;
    }

    public String getId() {
        return id;
    }

    /**
     * The result is true only when the stored value is exactly 1, so values such as 0, 2 or -1 all
     * read as false.
     */
    public boolean getIsVip() {
        return isVip == 1;
    }

    public String getName() {
        return name;
    }

    public int getProgram() {
        return program;
    }

    public String getUrl() {
        return url;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgram(int program) {
        this.program = program;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Holds a single float gain that is 0.0 until it is set.
     */
    public static class Effect implements Serializable {
        private float gain;

        public float getGain() {
            return gain;
        }

        public void setGain(float gain) {
            this.gain = gain;
        }
    }
}
