/*
 * One page of songs plus a flag for whether more exist. It has the same shape as
 * BaseListModel<SongModel>, but the flag's getter is isHasMore instead of hasMore.
 */
package com.galnelio.createmusic.basemodel;

import java.io.Serializable;
import java.util.List;

public class SongListModel implements Serializable {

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
