/*
 * Serializable holder of a create-type code, fixed at construction, and an optional lyric that can
 * be set or replaced afterwards, plus a string key constant.
 */
package com.galnelio.createmusic.createcenter.model;

import com.galnelio.createmusic.basemodel.LyricModel;

import java.io.Serializable;

public class AccompanyListActionModel implements Serializable {
    public static final String KEY_ACCOMPANY_LIST_ACTION_MODEL = "key_accompany_list_action_model";
    /**
     * The create-type codes run from 0 to 5, but the constructor accepts any int and nothing
     * checks it against them.
     */
    public static final int KEY_CREATE_ALL = 3;
    public static final int KEY_CREATE_CENTER = 4;
    public static final int KEY_CREATE_TYPE_AI_SING = 1;
    public static final int KEY_CREATE_TYPE_FREE_SING = 0;
    public static final int KEY_CREATE_TYPE_SONG = 2;
    public static final int KEY_LYRIC_AI_CREATE = 5;
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 6797659068248233306L;
    private final int createType;
    /**
     * Null until setLyric is called; it is the only mutable field.
     */
    private LyricModel lyric;

    public AccompanyListActionModel(int createType) {
        this.createType = createType;
    }

    public int getCreateType() {
        return this.createType;
    }

    public LyricModel getLyric() {
        return this.lyric;
    }

    public void setLyric(LyricModel lyricModel) {
        this.lyric = lyricModel;
    }
}
