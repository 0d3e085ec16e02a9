/*
 * Binds the popup_lyric_section_tags layout, whose root is a ScrollView. inflate builds the tree
 * and calls bind, which requires four children found in order: content_layout, layout_tags,
 * layout_header and btn_done. The first one missing is named in a NullPointerException. Otherwise
 * the binding holds the content layout, tag layout, done button and ScrollView, and getRoot
 * returns the ScrollView.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopupLyricSectionTagsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layoutTags;

    @NonNull
    public final AppCompatTextView btnDone;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ScrollView rootView;

    /**
     * contentLayout comes first and the ScrollView root fourth, so direct callers must follow this
     * order rather than passing the root first.
     */
    public PopupLyricSectionTagsBinding(@NonNull LinearLayout contentLayout, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ScrollView rootView, @NonNull AppCompatTextView btnDone) {
        this.layoutTags = linearLayout;
        this.btnDone = btnDone;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopupLyricSectionTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupLyricSectionTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. Attaching is done by hand below and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.popup_lyric_section_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupLyricSectionTagsBinding bind(@NonNull View rootView) {
        int id;
        // Every break falls through to the throw with id on the view just searched. For example,
        // if the header is missing, id is R.id.layout_header even though the first two views were
        // found.
        missingId: {
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.layout_tags;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.layout_header;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.btn_done;
            AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            // A root that is not a ScrollView throws ClassCastException here.
            return new PopupLyricSectionTagsBinding(contentLayout, linearLayout, linearLayout2, (ScrollView) rootView, btnDone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
