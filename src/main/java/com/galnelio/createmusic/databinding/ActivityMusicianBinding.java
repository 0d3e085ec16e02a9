package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root LinearLayout; there is no inflate method, so callers construct it with an
 * existing view.
 */
public final class ActivityMusicianBinding implements ViewBinding {

    public final LinearLayout rootView;

    public ActivityMusicianBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
