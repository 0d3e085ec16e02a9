package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one rule entry; only the root is kept, and the title and content views are reached
 * through it.
 */
public final class ViewPublishGrowthRuleBinding implements ViewBinding {
    public final LinearLayout root;

    public ViewPublishGrowthRuleBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull TextView content) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout passed at construction.
        return root;
    }

}
