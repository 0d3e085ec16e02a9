package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root with an AppCompatTextView, purchaseHintText.
 */
public final class ViewEarningsNotPurchasedBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final AppCompatTextView purchaseHintText;

    /**
     * Stores both references as given; callers must pass non-null views per the annotations.
     */
    public ViewEarningsNotPurchasedBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView purchaseHintText) {
        this.rootView = rootView;
        this.purchaseHintText = purchaseHintText;
    }

    /**
     * Returns the stored LinearLayout root, the view to add to a parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
