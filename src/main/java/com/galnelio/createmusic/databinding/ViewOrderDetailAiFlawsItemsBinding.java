package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose flawsList is the container that flaw item rows are placed into.
 */
public final class ViewOrderDetailAiFlawsItemsBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout flawsList;

    public ViewOrderDetailAiFlawsItemsBinding(@NonNull LinearLayout root, @NonNull LinearLayout flawsList) {
        this.root = root;
        this.flawsList = flawsList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The outer LinearLayout, which is a separate view from flawsList.
        return root;
    }

}
