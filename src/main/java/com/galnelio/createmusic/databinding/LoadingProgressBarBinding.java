/*
 * Implements ViewBinding without any bound views or factory methods; getRoot always returns null.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LoadingProgressBarBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
