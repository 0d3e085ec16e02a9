package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a banner item: a FrameLayout root holding a single image view, both set once in the
 * constructor.
 */
public final class HolderCreateCenterBannerBinding implements ViewBinding {
    /**
     * Returned by getRoot; final, so the binding stays tied to this one layout for its whole life.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * The banner image inside rootView; callers load the picture into this view directly.
     */
    @NonNull
    public final AppCompatImageView bannerImage;

    /**
     * Both views are required and stored as given; nothing here checks that bannerImage is a child
     * of rootView.
     */
    public HolderCreateCenterBannerBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView bannerImage) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
    }

    /**
     * Exposes the FrameLayout as a plain View, which is what a holder or parent needs to attach
     * the item.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
