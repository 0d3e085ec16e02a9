package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a single chat row: a RelativeLayout root holding one message TextView.
 */
public final class ItemChatUserBinding implements ViewBinding {
    @NonNull
    public final TextView messageText;

    @NonNull
    public final RelativeLayout rootLayout;

    public ItemChatUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView) {
        this.rootLayout = rootView;
        this.messageText = textView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
