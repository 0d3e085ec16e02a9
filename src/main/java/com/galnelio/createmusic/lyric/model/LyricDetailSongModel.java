/*
 * Serializable page of songs, made of a song list and a hasMore flag, both plain fields set and
 * read through accessors with no checks; the list reference is stored without copying.
 */
package com.galnelio.createmusic.lyric.model;

import com.galnelio.createmusic.basemodel.SongModel;

import java.io.Serializable;
import java.util.List;

public class LyricDetailSongModel implements Serializable {

    private boolean hasMore;
    private List<SongModel> list;

    public List<SongModel> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<SongModel> list) {
        this.list = list;
    }

}
