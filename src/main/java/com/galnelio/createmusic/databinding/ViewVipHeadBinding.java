/*
 * Implements ViewBinding with no fields or factory methods; getRoot returns null.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewVipHeadBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }

}
