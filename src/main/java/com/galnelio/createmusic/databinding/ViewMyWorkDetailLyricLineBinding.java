/*
 * Holds a LinearLayout root that getRoot returns. There are no inflate or bind factories, so
 * instances come only from the constructor with an already inflated root.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ViewMyWorkDetailLyricLineBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    public ViewMyWorkDetailLyricLineBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView lyricText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
