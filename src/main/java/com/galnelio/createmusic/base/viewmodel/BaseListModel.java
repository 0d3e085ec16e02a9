/*
 * One page of list results, holding the items and a flag for whether a further page exists;
 * BaseListViewModel reads both after each successful load.
 */
package com.galnelio.createmusic.base.viewmodel;

import java.io.Serializable;
import java.util.List;

public class BaseListModel<T> implements Serializable {

    private boolean hasMore;
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
