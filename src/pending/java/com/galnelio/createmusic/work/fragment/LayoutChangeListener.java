/*
 * One layout-change listener whose type selects both the handler and the cast applied to target.
 * Type 0 repositions the fragment's lyrics, and types 1 and 2 forward all the bounds to
 * CarouselLayoutManager.l and NavigationBarItemView.a, so target must match type or the cast
 * throws.
 */
package com.galnelio.createmusic.work.fragment;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationBarItemView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final Object target;

    public LayoutChangeListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.type) {
            case 0:
                ((WorkDetailVideoPageFragment) this.target).updateLyricPosition();
                return;
            case 1:
                CarouselLayoutManager.l((CarouselLayoutManager) this.target, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
            // Every type other than 0 and 1 lands here.
            default:
                NavigationBarItemView.a((NavigationBarItemView) this.target, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
        }
    }
}
