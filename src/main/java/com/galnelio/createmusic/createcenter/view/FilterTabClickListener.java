/*
 * Click handler that selects tab index 0 or 1 in a work filter view, passing true as the second
 * argument to selectIndex.
 */
package com.galnelio.createmusic.createcenter.view;

import android.view.View;

public final class FilterTabClickListener implements View.OnClickListener {

    public final int type;

    public final PresentsWorkFilterView filterView;

    public FilterTabClickListener(PresentsWorkFilterView presentsWorkFilterView, int type) {
        this.type = type;
        this.filterView = presentsWorkFilterView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        PresentsWorkFilterView presentsWorkFilterView = this.filterView;
        // Only type 0 maps to index 0. Every other value, such as 1 or 5, falls through to index
        // 1, so this handler can reach at most two tabs.
        switch (i) {
            case 0:
                presentsWorkFilterView.selectIndex(0, true);
                return;
            default:
                presentsWorkFilterView.selectIndex(1, true);
                return;
        }
    }
}
