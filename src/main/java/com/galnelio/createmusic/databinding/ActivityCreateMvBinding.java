package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps only the root layout with no bound children.
 */
public final class ActivityCreateMvBinding implements ViewBinding {

    public final LinearLayout rootView;

    public ActivityCreateMvBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
