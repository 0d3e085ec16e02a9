package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root layout, which getRoot returns.
 */
public final class ViewAiFlawsObjectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;


    public ViewAiFlawsObjectBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
