/*
 * A ViewBinding with no fields; getRoot always returns null rather than a view.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityAccompanyDetailBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
