/*
 * Holds only a root LinearLayout, passed to its constructor and returned by getRoot; it has no
 * inflate or bind method.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ChatActivityBinding implements ViewBinding {

    public final LinearLayout rootView;

    public ChatActivityBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
