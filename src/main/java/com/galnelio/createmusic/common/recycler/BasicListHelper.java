/*
 * Wires a pull-to-refresh RecyclerView, a BaseQuickAdapter and a BaseListViewModel into one paged
 * list. The constructor ties the view model to the owner's lifecycle and feeds its state and
 * finished LiveData to two BasicListObserver instances. It also sends pull-to-refresh to refresh()
 * and scroll-to-end to loadData, and installs a loading placeholder and a load-more footer on the
 * adapter. The helper's public fields are the shared state that those observers and listeners read
 * back.
 */
package com.galnelio.createmusic.common.recycler;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

/**
 * describe 基础列表辅助
 */
public class BasicListHelper {

    public final BaseListViewModel viewModel;
    public final BaseQuickAdapter adapter;
    public final LifecycleOwner lifecycleOwner;
    public final SpaceOccupyingView emptyView;
    public final SwipeRefreshLayout refreshLayout;

    public BasicListHelper(RefreshRecyclerView refreshRecyclerView,
                           BaseQuickAdapter adapter,
                           LifecycleOwner lifecycleOwner,
                           BaseListViewModel viewModel) {
        refreshLayout = refreshRecyclerView.getRefreshLayout();
        RecyclerView recyclerView = refreshRecyclerView.getRecyclerView();
        this.adapter = adapter;
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
        // 绑定生命周期
        lifecycleOwner.getLifecycle().addObserver(viewModel);
        // 观察状态改变
        viewModel.state.observe(lifecycleOwner, new BasicListObserver(this, 0));
        // 加载结束
        viewModel.finished.observe(lifecycleOwner, new BasicListObserver(this, 1));

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // 加载更多
        // The next page is requested at the view model's current page unless it was marked as having
        // no more.
        adapter.setOnLoadMoreListener(() -> {
            if (!viewModel.noMore) {
                viewModel.loadData(viewModel.page, viewModel.createObserver(false));
            }
        }, recyclerView);

        // 空布局
        emptyView = new SpaceOccupyingView(recyclerView.getContext());
        // emptyView is assigned only after both observers are registered. LiveData can deliver a
        // held value during observe when the owner is already started, and such a delivery sees a
        // null placeholder, which BasicListObserver checks for.
        emptyView.showLoading("数据加载中...");
        adapter.setEmptyView(emptyView);
        // 加载更多布局
        adapter.setLoadMoreView(new VerticalLoadMoreView());
    }

    /**
     * 刷新数据
     */
    public final void refreshData() {
        // Resets the placeholder to its loading text first, which pull-to-refresh does not do. The
        // swipe spinner is cleared later by the finished signal.
        emptyView.showLoading("数据加载中...");
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    /**
     * Turns paging off and loads the list as a single page (the placeholder shows loading until it
     * arrives). Throws IllegalArgumentException when the view model is null.
     */
    public final void markNoMore() {
        if (viewModel == null) {
            throw new IllegalArgumentException("viewModel is null !please check call order");
        }
        // Setting noMore before refreshing makes the load-more listener skip any further page
        // request triggered by scrolling.
        viewModel.noMore = true;
        refreshData();
    }

    /**
     * 下拉刷新监听
     */
    static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public final BasicListHelper helper;

        public RefreshListener(BasicListHelper helper) {
            this.helper = helper;
        }

        @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
        public final void onRefresh() {
            // The gesture's own spinner stands in for the placeholder here. It stops when the view
            // model's finished LiveData fires.
            this.helper.viewModel.refresh();
        }
    }
}
