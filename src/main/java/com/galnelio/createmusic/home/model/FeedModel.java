/*
 * Holds one entry of a mixed feed list, with a slot for each of five content kinds plus a type
 * code. getItemType and getType both return that code, so a multi-item adapter can choose the
 * entry's view. The setters are independent, so callers must set the type together with the
 * matching content field.
 */
package com.galnelio.createmusic.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.LyricSongModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.model.WorkModel;

import java.io.Serializable;

public class FeedModel implements MultiItemEntity, Serializable {
    /**
     * Type codes map to fields as follows: 0 lyric, 1 song, 2 work, 3 accompany, 4 lyricSong. The
     * constants are listed alphabetically, not by value.
     */
    public static final int TYPE_ACCOMPANY = 3;
    public static final int TYPE_LYRIC = 0;
    public static final int TYPE_LYRIC_SONG = 4;
    public static final int TYPE_SONG = 1;
    public static final int TYPE_WORK = 2;
    private AccompanyModel accompany;
    private LyricModel lyric;
    private LyricSongModel lyricSong;
    private SongModel song;
    /**
     * Defaults to 0, so an entry built without a type is treated as TYPE_LYRIC even if only
     * another field is filled.
     */
    private int type;
    private WorkModel work;

    public AccompanyModel getAccompany() {
        return this.accompany;
    }

    /**
     * Returns the same value as getType; the library's adapter reads this one.
     */
    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public int getItemType() {
        return this.type;
    }

    public LyricModel getLyric() {
        return this.lyric;
    }

    public LyricSongModel getLyricSong() {
        return this.lyricSong;
    }

    public SongModel getSong() {
        return this.song;
    }

    public int getType() {
        return this.type;
    }

    public WorkModel getWork() {
        return this.work;
    }

    public void setAccompany(AccompanyModel accompanyModel) {
        this.accompany = accompanyModel;
    }

    public void setLyric(LyricModel lyricModel) {
        this.lyric = lyricModel;
    }

    public void setLyricSong(LyricSongModel lyricSongModel) {
        this.lyricSong = lyricSongModel;
    }

    public void setSong(SongModel songModel) {
        this.song = songModel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWork(WorkModel workModel) {
        this.work = workModel;
    }
}
