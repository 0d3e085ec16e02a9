package com.galnelio.createmusic.common.recycler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新监听
 */
class BasicListHelper$1 implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Pull-to-refresh listener. It only asks the view model to refresh; the spinner is stopped by
     * the finished observer (kind 1).
     */
    public final BasicListHelper helper;

    public BasicListHelper$1(BasicListHelper helper) {
        this.helper = helper;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.helper.viewModel.refresh();
    }
}
