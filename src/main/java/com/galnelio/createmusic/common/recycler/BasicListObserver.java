/*
 * Turns the two LiveData streams of BasicListHelper's view model into adapter and placeholder
 * changes. kind selects the stream: 0 for list state, any other value for the end-of-load signal.
 * The helper's adapter, placeholder and refresh layout are read on each call, not cached.
 */
package com.galnelio.createmusic.common.recycler;

import androidx.lifecycle.Observer;

import listener.ActivityCallbackFunction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnelio.createmusic.base.viewmodel.BaseListViewState;

import java.util.List;

public final class BasicListObserver implements Observer {
    public final int kind;
    public final BasicListHelper helper;

    public BasicListObserver(BasicListHelper helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0: {
                // 加载状态变化
                final BaseListViewState data = (BaseListViewState) o;
                final int status = data.status;
                final SpaceOccupyingView emptyView = this.helper.emptyView;
                final boolean refresh = data.isRefresh;
                final List list = data.list;
                final BaseQuickAdapter adapter = this.helper.adapter;
                // Status 0 applies the data, status 1 takes one of two paths chosen by isRefresh,
                // and any other status changes nothing.
                if (status != 0) {
                    if (status != 1) {
                        return;
                    }
                    if (refresh) {
                        adapter.setNewData(list);
                        if (emptyView != null) {
                            emptyView.showEmptyImage();
                        }
                    }
                    else {
                        // On this path data.error must be non-null, because its message is read
                        // for the retry view.
                        adapter.setEnableLoadMore(false);
                        if (emptyView != null) {
                            emptyView.showRetryView(data.error.getMessage(), new ActivityCallbackFunction(this.helper, 5));
                        }
                    }
                }
                else {
                    // The placeholder is emptied before the data lands, so it no longer shows
                    // loading or an error. Load-more is then re-enabled only while hasMore holds.
                    if (emptyView != null) {
                        emptyView.removeAllViews();
                    }
                    if (refresh) {
                        // A refresh replaces the whole list and a page load appends to it; for
                        // example, 20 rows plus a 20-row page gives 40.
                        adapter.replaceData(list);
                    }
                    else {
                        adapter.addData(list);
                    }
                    adapter.setEnableLoadMore(data.hasMore);
                }
                return;
            }
            default:
                // 加载结束
                this.helper.adapter.loadMoreComplete();
                this.helper.refreshLayout.setRefreshing(false);
                return;
        }
    }
}
