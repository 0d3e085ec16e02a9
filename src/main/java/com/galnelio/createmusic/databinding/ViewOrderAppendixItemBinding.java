/*
 * Wraps the views of one order appendix row: inflate builds the layout, bind collects three
 * required text views under its root by id, and the constructor stores them with the root. Lookups
 * run in a fixed order, and the first absent view ends binding with an exception naming its id.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@code view_order_appendix_item}.
 */
public final class ViewOrderAppendixItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView extraText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    public ViewOrderAppendixItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView extraText, @NonNull AppCompatTextView labelText,
            @NonNull AppCompatTextView valueText) {
        this.rootView = rootView;
        this.extraText = extraText;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrderAppendixItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        // A break leaves id at the lookup that failed, which the code after this block reports.
        missingId: {
            id = R.id.extra_text;
            AppCompatTextView extraText = ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            // labelText is filled from the view with the title_text id.
            id = R.id.title_text;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.value_text;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The root cast comes after all lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException instead of the missing-view error.
            return new ViewOrderAppendixItemBinding((ConstraintLayout) rootView, extraText, labelText,
                    valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewOrderAppendixItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrderAppendixItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachment is done by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_order_appendix_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
