/*
 * Binds the holder_create_center_banner layout: inflate builds the view tree and hands it to bind,
 * which looks up the banner_image child and wraps it together with the FrameLayout root, while a
 * missing child ends in a NullPointerException naming the absent resource.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class HolderCreateCenterBannerBinding implements ViewBinding {
  /** The bannerImage view, under the name the code uses. */
  @NonNull
  public final AppCompatImageView imageBanner;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView bannerImage;

    /**
     * Both imageBanner and bannerImage are set to the same view, so either field reaches the one
     * banner image.
     */
    public HolderCreateCenterBannerBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView bannerImage) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
    this.imageBanner = bannerImage;
  }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderCreateCenterBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderCreateCenterBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root instead of parent, so
        // bind receives the right view; parent, when non-null, still supplies layout params.
        View root = inflater.inflate(R.layout.holder_create_center_banner, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderCreateCenterBannerBinding bind(@NonNull View rootView) {
        int id;
        // The break skips the return and falls through to the throw, with id still holding the ID
        // that was not found.
        missingId: {
            id = R.id.banner_image;
            AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            // The cast means bind accepts only a FrameLayout root; any other root class fails with
            // ClassCastException.
            return new HolderCreateCenterBannerBinding((FrameLayout) rootView, bannerImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
