/*
 * Only getRoot is defined here; no views are bound and nothing inflates a layout.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewHorizontalLoadMoreBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }

}
