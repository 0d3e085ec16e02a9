package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root with one TextView, descriptionText.
 */
public final class ViewCustomMusicDescriptionBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final TextView descriptionText;

    /**
     * Stores both references unchanged; the caller owns inflation and must pass non-null views.
     */
    public ViewCustomMusicDescriptionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
    }

    /**
     * Returns the stored rootView, which is the view to attach to a parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
