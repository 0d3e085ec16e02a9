/*
 * Click listener that picks one of two sorts on the hot news filter view: kind 0 selects sort 0
 * and any other kind selects sort 1.
 */
package com.galnelio.createmusic.createcenter.view;

import android.view.View;

public final class HotNewsFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final HotNewsWorkFilterView filterView;

    public HotNewsFilterClickListener(HotNewsWorkFilterView hotNewsWorkFilterView, int kind) {
        this.kind = kind;
        this.filterView = hotNewsWorkFilterView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HotNewsWorkFilterView hotNewsWorkFilterView = this.filterView;
        // The kind only chooses the index; both branches pass true as the second argument.
        switch (this.kind) {
            case 0:
                hotNewsWorkFilterView.selectSort(0, true);
                return;
            default:
                hotNewsWorkFilterView.selectSort(1, true);
                return;
        }
    }
}
