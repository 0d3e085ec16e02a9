package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that keeps only its LinearLayout root; the icon, name and size views passed in are not
 * kept as fields.
 */
public final class ViewOrderAttachmentItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    /**
     * The three child views are accepted as arguments, but only rootView is stored.
     */
    public ViewOrderAttachmentItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView fileIcon,@NonNull AppCompatTextView fileName,
            @NonNull AppCompatTextView fileSize) {
        this.rootView = rootView;
    }

    /**
     * Returns the stored root; the child views must be found through it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
