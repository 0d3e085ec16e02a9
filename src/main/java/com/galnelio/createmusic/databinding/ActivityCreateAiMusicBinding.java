package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityCreateAiMusicBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final View childView;

    /**
     * The child view comes first and the root second, the reverse of field order.
     */
    public ActivityCreateAiMusicBinding(View view, FrameLayout frameLayout) {
        this.rootView = frameLayout;
        this.childView = view;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
