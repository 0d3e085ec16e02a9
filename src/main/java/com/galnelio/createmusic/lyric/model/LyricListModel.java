/*
 * Serializable page of lyrics that holds a list and a hasMore flag. The setters store what they
 * are given as is, and the getters return it unchanged.
 */
package com.galnelio.createmusic.lyric.model;

import com.galnelio.createmusic.basemodel.LyricModel;

import java.io.Serializable;
import java.util.List;

public class LyricListModel implements Serializable {

    private boolean hasMore;
    private List<LyricModel> list;

    public List<LyricModel> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<LyricModel> list) {
        this.list = list;
    }

}
