/*
 * Implements ViewBinding with only getRoot; it declares no view fields and no factories.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewCreatingTogetherUserBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }

}
