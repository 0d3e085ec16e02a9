/*
 * Binds view_head_photo_frame_wear, a ConstraintLayout root holding a description text and a wear
 * text, to typed fields. Callers either use inflate, which creates the tree and then calls bind,
 * or call bind directly on an existing view of this layout. Both paths end with either a fully
 * populated holder or an exception.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_head_photo_frame_wear.
 */
public final class ViewHeadPhotoFrameWearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvWear;

  public ViewHeadPhotoFrameWearBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDesc, @NonNull TextView tvWear) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvWear = tvWear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadPhotoFrameWearBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container. Its own
    // layout_width and layout_height values are therefore not applied until a caller adds it with
    // params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadPhotoFrameWearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_head_photo_frame_wear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadPhotoFrameWearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_wear;
      TextView tvWear = ViewBindings.findChildViewById(rootView, id);
      if (tvWear == null) {
        break missingId;
      }

      return new ViewHeadPhotoFrameWearBinding((ConstraintLayout) rootView, tvDesc, tvWear);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/tv_wear, so the
    // exception text identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
