/*
 * Wraps the view_publish_platform_carousel layout, whose root is a ViewFlipper and which has no
 * children bound by id. inflate builds the tree and bind only casts the root, so there is no
 * missing-view check here.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_publish_platform_carousel.
 */
public final class ViewPublishPlatformCarouselBinding implements ViewBinding {
  @NonNull
  public final ViewFlipper rootView;

  public ViewPublishPlatformCarouselBinding(@NonNull ViewFlipper rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishPlatformCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishPlatformCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the ViewFlipper itself is returned. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_publish_platform_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishPlatformCarouselBinding bind(@NonNull View rootView) {
    // No child lookups happen, so the only failure is a ClassCastException when rootView is not a
    // ViewFlipper.
    return new ViewPublishPlatformCarouselBinding((ViewFlipper) rootView);
  }
}
