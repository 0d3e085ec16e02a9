/*
 * Handles clicks in PageLoadMoreAdapter's footer, with kind choosing the action. Kind 0 marks the
 * footer as loading and asks the helper's BasePageViewModel for the next page; any other value
 * hands the click to the adapter's onLoadStateClick.
 */
package com.galnelio.createmusic.common.recycler;

import android.view.View;

import com.chad.library.adapter4.loadState.LoadState;
import com.galnelio.createmusic.common.base.BasePageViewModel;

public final class PageLoadMoreClickListener implements View.OnClickListener {
    public final int kind;
    public final PageLoadMoreAdapter adapter;

    public PageLoadMoreClickListener(PageLoadMoreAdapter pageLoadMoreAdapter, int i) {
        this.kind = i;
        this.adapter = pageLoadMoreAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PageLoadMoreAdapter adapter = this.adapter;
                // Set first, so the footer shows loading as soon as it is tapped. loadData(false)
                // is then reached only when a load-more listener is attached.
                adapter.setLoadState(LoadState.Loading.INSTANCE);
                PageListHelper$1 loadMoreListener = adapter.loadMoreListener;
                if (loadMoreListener != null) {
                    BasePageViewModel viewModel = loadMoreListener.helper.viewModel;
                    // 未在加载且还有更多时加载下一页
                    if (!viewModel.loading && viewModel.hasMore) {
                        viewModel.loadData(false);
                    }
                }
                return;
            }
            default:
                this.adapter.onLoadStateClick();
                return;
        }
    }
}
