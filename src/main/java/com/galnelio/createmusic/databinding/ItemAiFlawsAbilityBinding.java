package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an item whose only field is its LinearLayout root.
 */
public final class ItemAiFlawsAbilityBinding implements ViewBinding {
    /**
     * The only view this binding keeps; getRoot hands it out.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * ivIcon, tvTitle and tvDesc are accepted but not stored, so callers must reach them through
     * rootView.
     */
    public ItemAiFlawsAbilityBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivIcon,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDesc) {
        // Only the root is assigned; the icon and both text views are dropped.
        this.rootView = rootView;
    }

    /**
     * Gives the LinearLayout as a plain View for a holder to attach.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
