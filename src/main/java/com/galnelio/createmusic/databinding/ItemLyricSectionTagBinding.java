/*
 * Binds the item_lyric_section_tag layout, a LinearLayout root with two AppCompatTextViews, tv_tag
 * and tv_desc. inflate builds the tree and calls bind, which finds both children by id. bind fails
 * with a NullPointerException naming the first missing one. getRoot returns the root.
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

public final class ItemLyricSectionTagBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView tvTag;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final LinearLayout rootView;

    /**
     * textView is stored as tvTag and textView2 as tvDesc, the order in which bind passes them.
     */
    public ItemLyricSectionTagBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView2) {
        this.tvTag = textView;
        this.tvDesc = textView2;
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemLyricSectionTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLyricSectionTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. A true attachToParent with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.item_lyric_section_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLyricSectionTagBinding bind(@NonNull View rootView) {
        int id;
        // A break ends this block and falls through to the throw, with id still set to the last id
        // looked up. tv_tag is checked first, so if both are missing the message names tv_tag.
        missingId: {
            id = R.id.tv_tag;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new ItemLyricSectionTagBinding((LinearLayout) rootView, textView, textView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
