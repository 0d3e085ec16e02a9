package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** A view binding, generated from the holder_accompany_lyric_creating.xml file. */
public final class HolderAccompanyLyricCreatingBinding implements ViewBinding {
    /**
     * Always returns null, so callers get no root view from this binding.
     */
    @Override
    public View getRoot() {
        return null;
    }
}
