/*
 * Binds the item_custom_music_score layout: a ConstraintLayout root with an image, the FrameLayout
 * around it, a title text and a services text. inflate builds the tree from the layout and hands
 * it to bind. bind finds the four children by id in turn and fails with a NullPointerException
 * naming the first one missing. The finished binding holds each child in a public final field, and
 * getRoot returns the ConstraintLayout.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCustomMusicScoreBinding implements ViewBinding {
    @NonNull
    public final ImageView example;

    @NonNull
    public final FrameLayout exampleContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView servicesText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The root comes first, then the children in the order bind finds them.
     */
    public ItemCustomMusicScoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.example = imageView;
        this.exampleContainer = frameLayout;
        this.titleText = textView;
        this.servicesText = textView2;
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemCustomMusicScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomMusicScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. If attachToParent is true and parent is
        // null, addView below throws.
        View root = inflater.inflate(R.layout.item_custom_music_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCustomMusicScoreBinding bind(@NonNull View rootView) {
        int id;
        // Each break jumps past the return to the throw below, and id names the view being looked
        // up at that moment. For example, if example and example_container are found but
        // title_text is not, id is R.id.title_text when the block ends.
        missingId: {
            id = R.id.example;
            // Looked up as an AppCompatImageView but stored in the plain ImageView field.
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.example_container;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.services_text;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new ItemCustomMusicScoreBinding((ConstraintLayout) rootView, imageView, frameLayout, textView, textView2);
        }
        // Builds the error text from the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
