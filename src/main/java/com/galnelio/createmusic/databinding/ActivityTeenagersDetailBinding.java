package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a FrameLayout root and one inner LinearLayout. There is no inflate method, so the caller
 * supplies both already-found views.
 */
public final class ActivityTeenagersDetailBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final LinearLayout contentLayout;

    public ActivityTeenagersDetailBinding(FrameLayout frameLayout, LinearLayout linearLayout) {
        this.rootView = frameLayout;
        this.contentLayout = linearLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
