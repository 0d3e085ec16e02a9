package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps only the root layout; no child views are bound.
 */
public final class ActivityCreateAccompanyTabBinding implements ViewBinding {

    public final LinearLayout rootView;

    public ActivityCreateAccompanyTabBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
