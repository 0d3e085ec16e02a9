package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one flaw entry; it keeps only the root, so the title, content and note views are
 * reached through it.
 */
public final class ViewOrderDetailAiFlawsItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ViewOrderDetailAiFlawsItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView itemTitle, @NonNull AppCompatTextView itemContent, @NonNull AppCompatTextView itemNote) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout given at construction.
        return root;
    }

}
