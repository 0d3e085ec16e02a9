/*
 * Wraps an inflated result-row layout and exposes its cover image and two text views as final
 * fields, so callers skip repeated view lookups. Both inflate overloads end in bind, which is also
 * the entry point for a view the caller already has. bind looks up the three children by id and
 * throws before building the binding if any of them is absent, so a constructed instance always
 * holds all three views.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one result row: cover, title and info (duration) views.
 */
public final class ViewOrderCustomSunoResultItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView imageCover;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final AppCompatTextView textDuration;

    /**
     * Layout ids and field names differ: item_cover is stored in imageCover, item_title in
     * textTitle and item_info in textDuration.
     */
    public ViewOrderCustomSunoResultItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView itemCover, @NonNull AppCompatTextView itemTitle, @NonNull AppCompatTextView itemInfo) {
        this.root = root;
        this.imageCover = itemCover;
        this.textTitle = itemTitle;
        this.textDuration = itemInfo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ViewOrderCustomSunoResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent to build layout params from, so the root's
        // own layout attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrderCustomSunoResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params;
        // attaching is done separately below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_order_custom_suno_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrderCustomSunoResultItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing child; for
        // example, if item_cover is found but item_title is not, the exception names item_title
        // and item_info is never searched.
        missingId: {
            id = R.id.item_cover;
            AppCompatImageView itemCover = ViewBindings.findChildViewById(rootView, id);
            if (itemCover == null) {
                break missingId;
            }
            id = R.id.item_title;
            AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }
            id = R.id.item_info;
            AppCompatTextView itemInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemInfo == null) {
                break missingId;
            }
            // The cast runs only after all three children are found, and throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ViewOrderCustomSunoResultItemBinding((ConstraintLayout) rootView, itemCover, itemTitle, itemInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
