package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root RelativeLayout and the privacy switch that callers read or set.
 */
public final class ViewCommonPrivacyBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final SwitchCompat privacySwitch;

    public ViewCommonPrivacyBinding(@NonNull RelativeLayout rootView,
                                    @NonNull SwitchCompat privacySwitch) {
        this.root = rootView;
        this.privacySwitch = privacySwitch;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
