/*
 * Supplies the load-more footer that BasicListHelper installs on each list it wires, mapping the
 * loading, failed and ended states to views in the vertical layout.
 */
package com.galnelio.createmusic.common.recycler;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.galnelio.createmusic.R;

public class VerticalLoadMoreView extends LoadMoreView {
    @Override // com.chad.library.adapter.base.loadmore.LoadMoreView
    public final int getLayoutId() {
        // Shares its state view ids with HorizontalLoadMoreView, so this layout resource is the
        // only thing that sets the two footers apart.
        return R.layout.common_load_more_view;
    }

    @Override // com.chad.library.adapter.base.loadmore.LoadMoreView
    public final int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override // com.chad.library.adapter.base.loadmore.LoadMoreView
    public final int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override // com.chad.library.adapter.base.loadmore.LoadMoreView
    public final int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
