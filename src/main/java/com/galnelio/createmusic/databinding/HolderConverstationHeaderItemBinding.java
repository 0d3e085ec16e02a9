/*
 * Implements ViewBinding with a getRoot that returns null, so no view tree is exposed through it.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HolderConverstationHeaderItemBinding implements ViewBinding {

    @Override
    public @NonNull
    View getRoot() {
        return null;
    }

}
