/*
 * Holds one row of a multi-type list that carries either a lyric or a song. getItemType returns
 * the type field, which a multi-item adapter from the same library reads to pick the row's view.
 */
package com.galnelio.createmusic.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;

import java.io.Serializable;

public class CreateCenterModel implements MultiItemEntity, Serializable {
    public static final int TYPE_LYRIC = 0;
    public static final int TYPE_SONG = 1;
    private LyricModel lyric;
    private SongModel song;
    /**
     * Expected to be TYPE_LYRIC or TYPE_SONG. Nothing here checks it or keeps it in step with
     * whether lyric or song is set. It defaults to 0, which equals TYPE_LYRIC.
     */
    private int type;

    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public int getItemType() {
        return this.type;
    }

    public LyricModel getLyric() {
        return this.lyric;
    }

    public SongModel getSong() {
        return this.song;
    }

    public int getType() {
        return this.type;
    }

    public void setLyric(LyricModel lyricModel) {
        this.lyric = lyricModel;
    }

    public void setSong(SongModel songModel) {
        this.song = songModel;
    }

    public void setType(int type) {
        this.type = type;
    }
}
