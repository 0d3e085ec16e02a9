/*
 * Creates and fills a binding for the item_earnings_platform layout. inflate builds the tree and
 * passes it to bind, which finds text_platform_name, text_play_count and divider in that order.
 * The first one not found is reported by resource name in a NullPointerException. Otherwise all
 * three and the root are stored in public final fields, and getRoot returns the root.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one platform row: name and play count texts and the divider under a LinearLayout root.
 */
public final class ItemEarningsPlatformBinding implements ViewBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView textPlatformName;

    @NonNull
    public final AppCompatTextView textPlayCount;

    /**
     * textView is the platform name and textView2 the play count; bind passes them in that order.
     */
    public ItemEarningsPlatformBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView2, @NonNull View divider) {
        this.rootView = rootView;
        this.textPlatformName = textView;
        this.textPlayCount = textView2;
        this.divider = divider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemEarningsPlatformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEarningsPlatformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets the parent set layout params without adding the view
        // twice. A true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_earnings_platform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEarningsPlatformBinding bind(@NonNull View rootView) {
        int id;
        // Every break leaves id on the view just searched for. For example, a layout lacking only
        // divider ends with id set to R.id.divider.
        missingId: {
            id = R.id.text_platform_name;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.text_play_count;
            AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.divider;
            // The divider is held as a plain View, so a view of any type with that id passes.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here.
            return new ItemEarningsPlatformBinding((LinearLayout) rootView, textView, textView2, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
