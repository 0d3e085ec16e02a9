package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root layout and the view passed as textView.
 */
public final class ViewAiFlawsTimeMarkBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatTextView textView;

    public ViewAiFlawsTimeMarkBinding(@NonNull LinearLayout rootView,
                                      @NonNull AppCompatTextView timeView,@NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    public @NonNull View getRoot() {
        // Returns the layout given as rootView at construction.
        return root;
    }
}
