/*
 * Satisfies the ViewBinding interface through getRoot alone, without view fields or inflate
 * methods.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewCtmSeekBarBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }

}
