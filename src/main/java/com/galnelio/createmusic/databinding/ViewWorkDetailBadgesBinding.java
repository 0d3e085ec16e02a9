/*
 * Binds the view_work_detail_badges layout, resolving two required AppCompatImageView children
 * under the root and keeping them with it; both inflate overloads defer to bind.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_work_detail_badges.
 */
public final class ViewWorkDetailBadgesBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView imageFeatured;

  @NonNull
  public final AppCompatImageView imagePublished;

  public ViewWorkDetailBadgesBinding(@NonNull View rootView, @NonNull AppCompatImageView imageFeatured, @NonNull AppCompatImageView imagePublished) {
    this.rootView = rootView;
    this.imageFeatured = imageFeatured;
    this.imagePublished = imagePublished;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkDetailBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkDetailBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_work_detail_badges, parent, false);
    // Attaching happens here rather than in the inflater, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkDetailBadgesBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the message can name the missing one.
    int id;
    missingId: {
      id = R.id.image_featured;
      AppCompatImageView imageFeatured = ViewBindings.findChildViewById(rootView, id);
      // If image_featured is missing, bind reports it without checking image_published at all.
      if (imageFeatured == null) {
        break missingId;
      }

      id = R.id.image_published;
      AppCompatImageView imagePublished = ViewBindings.findChildViewById(rootView, id);
      if (imagePublished == null) {
        break missingId;
      }

      // Reached only when both images were found.
      return new ViewWorkDetailBadgesBinding(rootView, imageFeatured, imagePublished);
    }
    // The message carries the full resource name of the failed id, for example one ending in
    // id/image_published when only that image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
