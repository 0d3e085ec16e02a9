/*
 * Binds the view_create_ai_music_bottom layout: a LinearLayout root with an AppCompatImageView
 * iv_delete and two AppCompatTextViews, tv_ticket and text_create. inflate inflates the layout
 * detached, optionally attaches it, and calls bind, which looks up the three ids in that order.
 * bind throws a NullPointerException naming the first one missing. The text_create view is
 * published through two fields.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ViewCreateAiMusicBottomBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final AppCompatTextView tvTicket;

    /**
     * Same object as textView; the constructor assigns both from its last argument.
     */
    @NonNull
    public final AppCompatTextView textCreate;


    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Argument order is root, iv_delete, tv_ticket, text_create; the two text views share a type,
     * so swapping them would still compile but would misassign tvTicket.
     */
    public ViewCreateAiMusicBottomBinding(@NonNull LinearLayout rootView,
                                          @NonNull AppCompatImageView imageView,
                                          @NonNull AppCompatTextView titleView,
                                          @NonNull AppCompatTextView textView) {
        this.ivDelete = imageView;
        this.tvTicket = titleView;
        this.textCreate = textView;
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ViewCreateAiMusicBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCreateAiMusicBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Adding the view afterwards needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_create_ai_music_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCreateAiMusicBottomBinding bind(@NonNull View rootView) {
        int id;
        // Example: with iv_delete and tv_ticket found but text_create absent, id ends as
        // text_create and the exception names it.
        missingId: {
            id = R.id.iv_delete;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tv_ticket;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.text_create;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ViewCreateAiMusicBottomBinding((LinearLayout) rootView, imageView, titleView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
