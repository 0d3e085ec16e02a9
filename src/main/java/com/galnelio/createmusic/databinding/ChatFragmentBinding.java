/*
 * Satisfies ViewBinding with no view fields, and getRoot always returns null.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ChatFragmentBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
