/*
 * Wraps one TextView that serves as both its only field and the root returned by getRoot. No
 * inflate or bind methods are offered.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSingerCoverServiceBinding implements ViewBinding {
    @NonNull
    public final TextView rootText;

    public ItemSingerCoverServiceBinding(@NonNull TextView textView) {
        this.rootText = textView;
    }

    @Override
    public View getRoot() {
        return this.rootText;
    }
}
