/*
 * Binds the activity_image_crop layout, a FrameLayout root with four child views. inflate builds
 * the layout and hands its root to bind. bind looks up the children by id and either constructs
 * the binding or throws, naming the first one it could not find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.mediapicker.view.CropImageView;

public final class ActivityImageCropBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts whatever root it receives to this type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final ProgressBar progressBar;

  public ActivityImageCropBinding(@NonNull FrameLayout rootView, @NonNull CropImageView cropView, @NonNull TextView cancelView, @NonNull TextView confirmView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cropView = cropView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attaching, when asked
    // for, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break out of the block leaves it pointing at the missing
    // view. Lookups run in the order crop_view, cancel_view, confirm_view, progress_bar, and only
    // the first absent one is reported.
    int id;
    missingId: {
      id = R.id.crop_view;
      CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the given root is not a FrameLayout.
      return new ActivityImageCropBinding((FrameLayout) rootView, cropView, cancelView, confirmView, progressBar);
    }
    // Converts the numeric id to its resource name, such as package:id/progress_bar, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
