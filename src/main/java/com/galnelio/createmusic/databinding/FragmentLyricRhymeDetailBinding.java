package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** A view binding, generated from the fragment_lyric_rhyme_detail.xml file. */
public final class FragmentLyricRhymeDetailBinding implements ViewBinding {
    /**
     * Always returns null, so callers get no root view from this binding.
     */
    @Override
    public View getRoot() {
        return null;
    }
}
