package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root RelativeLayout and the draft switch that callers read or set.
 */
public final class ViewCommonSaveDraftBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final SwitchCompat draftSwitch;

    public ViewCommonSaveDraftBinding(@NonNull RelativeLayout rootView,
                                    @NonNull SwitchCompat draftSwitch) {
        this.root = rootView;
        this.draftSwitch = draftSwitch;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
