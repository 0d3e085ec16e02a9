package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs the root LinearLayout with one SwitchCompat. There is no inflate method, so the caller
 * finds both views and passes them in.
 */
public final class ActivityPrivacyBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final SwitchCompat privacySwitch;

    public ActivityPrivacyBinding(LinearLayout linearLayout, SwitchCompat switchCompat) {
        this.rootView = linearLayout;
        this.privacySwitch = switchCompat;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
