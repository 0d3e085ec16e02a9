/*
 * One row for a multi-type list. getItemType from MultiItemEntity returns the int type so the
 * adapter can choose a layout per row. Each row can carry an info text, a song, a lyric and a
 * work.
 */
package com.galnelio.createmusic.song.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.model.WorkModel;

import java.io.Serializable;

public class RelationLyricModel implements Serializable, MultiItemEntity {
    /**
     * The type constants are 0, 1 and 3, and no constant with value 2 is declared.
     */
    public static final int TYPE_LYRIC = 0;
    public static final int TYPE_SONG = 1;
    public static final int TYPE_INFO = 3;

    /**
     * A new row has type 0 until setType is called, so it reports TYPE_LYRIC.
     */
    private int type;
    private String info;
    private SongModel song;
    private LyricModel lyric;
    private WorkModel work;
    private String itemType;

    public String getInfo() {
        return info;
    }

    /**
     * This returns the int type field, not the itemType string.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public LyricModel getLyric() {
        return lyric;
    }

    public SongModel getSong() {
        return song;
    }

    public int getType() {
        return type;
    }

    public WorkModel getWork() {
        return work;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLyric(LyricModel lyric) {
        this.lyric = lyric;
    }

    public void setSong(SongModel song) {
        this.song = song;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWork(WorkModel work) {
        this.work = work;
    }
}
