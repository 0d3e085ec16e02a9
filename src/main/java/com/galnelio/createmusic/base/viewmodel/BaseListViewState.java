/*
 * Snapshot of one list load posted by BaseListViewModel: the items with status 0 on success, or an
 * exception with status 1 and hasMore forced true on failure.
 */
package com.galnelio.createmusic.base.viewmodel;

import java.util.List;

public class BaseListViewState<T> {

    public @interface RequestType {

    }

    public List<T> list;
    // 0 加载成功, 1 加载失败
    public int status;
    public Exception error;
    public boolean isRefresh;
    public boolean hasMore;

    public BaseListViewState(Exception exception, boolean isRefresh) {
        this.hasMore = true;
        this.status = 1;
        this.error = exception;
        this.isRefresh = isRefresh;
    }

    public BaseListViewState() {

    }

}
