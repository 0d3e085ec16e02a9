/*
 * Wraps the root LinearLayout of activity_musician and finds its fragment container in the
 * constructor rather than in inflate.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;

/**
 * Holds the root LinearLayout and the fragment container; inflate() builds it from
 * activity_musician.
 */
public final class ActivityMusicianBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final FrameLayout flFragment;

    public ActivityMusicianBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
        // When no child carries this id, the lookup yields null and the field stays null; nothing
        // is thrown.
        this.flFragment = ViewBindings.findChildViewById(linearLayout, R.id.flFragment);
    }

    public static ActivityMusicianBinding inflate(LayoutInflater inflater) {
        // The inflated root must be a LinearLayout, otherwise the cast throws.
        return new ActivityMusicianBinding((LinearLayout) inflater.inflate(R.layout.activity_musician, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
