package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose LinearLayout root contains a second LinearLayout, productLayout, for the caller to
 * fill.
 */
public final class ViewMusicianProductBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final LinearLayout productLayout;

    /**
     * Both arguments are LinearLayouts, so passing them in the wrong order still compiles but
     * swaps the fields.
     */
    public ViewMusicianProductBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout productLayout) {
        this.rootView = rootView;
        this.productLayout = productLayout;
    }

    /**
     * Returns the outer layout, not productLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
