/*
 * Binds the item_custom_music_service layout, a FrameLayout root with two TextViews, type_text and
 * service_text. inflate creates the views, and bind finds both children. bind either returns a
 * binding or throws a NullPointerException naming the missing id. getRoot gives back the
 * FrameLayout.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCustomMusicServiceBinding implements ViewBinding {
    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView serviceText;

    @NonNull
    public final FrameLayout rootView;

    /**
     * textView fills typeText and textView2 fills serviceText, in the order bind finds them.
     */
    public ItemCustomMusicServiceBinding(@NonNull FrameLayout rootView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.typeText = textView;
        this.serviceText = textView2;
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemCustomMusicServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomMusicServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends only layout params. Attaching is done by hand below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_custom_music_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCustomMusicServiceBinding bind(@NonNull View rootView) {
        int id;
        // type_text is checked before service_text, so when both are absent the error names
        // type_text.
        missingId: {
            id = R.id.type_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.service_text;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ItemCustomMusicServiceBinding((FrameLayout) rootView, textView, textView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
