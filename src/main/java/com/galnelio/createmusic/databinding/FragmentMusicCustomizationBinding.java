/*
 * Binds a layout with a FrameLayout root and a LinearLayout child under R.id.linear_layout. The
 * three-argument inflate inflates the layout, optionally adds it to parent, then calls bind. bind
 * performs the one required lookup and throws a NullPointerException naming the id when the child
 * is absent. The binding always holds both views.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** A view binding, generated from the fragment_music_customization.xml file. */
public final class FragmentMusicCustomizationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Found by R.id.linear_layout anywhere in the root's tree.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @SuppressWarnings("unused")
    public FragmentMusicCustomizationBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicCustomizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the add below, under the caller's flag, is the only one.
        View root = inflater.inflate(R.layout.fragment_music_customization, parent, false);
        // With a true flag, parent must be non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicCustomizationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before the lookup so the error path can report it.
            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here.
            return new FragmentMusicCustomizationBinding((FrameLayout) rootView, linearLayout);
        }
        // Turns the id into a name such as package:id/linear_layout for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
