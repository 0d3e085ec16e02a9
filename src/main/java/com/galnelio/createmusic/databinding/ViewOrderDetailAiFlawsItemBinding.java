/*
 * Wraps an inflated flaw-entry layout and exposes its three text views as final fields. Both
 * inflate overloads delegate to bind, which callers can also use directly on an existing view.
 * bind checks the children in a fixed order and throws on the first missing one, so any instance
 * it returns holds every view.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one flaw entry: title, content (message) and note (time) views.
 */
public final class ViewOrderDetailAiFlawsItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final AppCompatTextView textMessage;

    @NonNull
    public final AppCompatTextView textTime;

    /**
     * Layout ids and field names differ: item_title goes to textTitle, item_content to textMessage
     * and item_note to textTime.
     */
    public ViewOrderDetailAiFlawsItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView itemTitle, @NonNull AppCompatTextView itemContent, @NonNull AppCompatTextView itemNote) {
        this.root = root;
        this.textTitle = itemTitle;
        this.textMessage = itemContent;
        this.textTime = itemNote;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ViewOrderDetailAiFlawsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrderDetailAiFlawsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching is done by addView
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_order_detail_ai_flaws_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrderDetailAiFlawsItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to one shared error path; id still
        // holds the id that failed, so if item_title and item_content are present but item_note is
        // not, the message names item_note.
        missingId: {
            id = R.id.item_title;
            AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }
            id = R.id.item_content;
            AppCompatTextView itemContent = ViewBindings.findChildViewById(rootView, id);
            if (itemContent == null) {
                break missingId;
            }
            id = R.id.item_note;
            AppCompatTextView itemNote = ViewBindings.findChildViewById(rootView, id);
            if (itemNote == null) {
                break missingId;
            }
            return new ViewOrderDetailAiFlawsItemBinding((ConstraintLayout) rootView, itemTitle, itemContent, itemNote);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
