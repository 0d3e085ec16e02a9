package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose resultItemsList receives the result item rows.
 */
public final class ViewOrderDetailCustomSunoResultBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout resultItemsList;

    public ViewOrderDetailCustomSunoResultBinding(@NonNull LinearLayout root, @NonNull LinearLayout resultItemsList) {
        this.root = root;
        this.resultItemsList = resultItemsList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The outer LinearLayout, distinct from resultItemsList.
        return root;
    }

}
