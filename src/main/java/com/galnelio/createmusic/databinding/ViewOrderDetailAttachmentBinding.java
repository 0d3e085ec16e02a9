package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding exposing the grid that holds attachment cells under a LinearLayout root.
 */
public final class ViewOrderDetailAttachmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final GridLayout attachmentGrid;

    public ViewOrderDetailAttachmentBinding(@NonNull LinearLayout root, @NonNull GridLayout attachmentGrid) {
        this.root = root;
        this.attachmentGrid = attachmentGrid;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The outer LinearLayout, not the GridLayout.
        return root;
    }

}
