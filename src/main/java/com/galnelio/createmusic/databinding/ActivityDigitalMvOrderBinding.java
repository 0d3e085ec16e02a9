package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPayBottomView;
import com.galnelio.createmusic.common.view.CommonVideoPlayerView;

/**
 * Binding for activity_digital_mv_order: digital-MV order screen (product list f, photo row, regenerate choice b/c, notice i, pay bar k, showcase video overlay l).
 */
public final class ActivityDigitalMvOrderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final CommonVideoPlayerView l;

  @NonNull
  public final LinearLayout layoutPicture;

  @NonNull
  public final AppCompatTextView tvAddPictureTitle;

  @NonNull
  public final AppCompatTextView tvAddStatus;

  @NonNull
  public final AppCompatTextView i;

  @NonNull
  public final LinearLayout f;

  @NonNull
  public final LinearLayout layoutRegenerate;

  @NonNull
  public final AppCompatImageView b;

  @NonNull
  public final AppCompatImageView c;

  @NonNull
  public final CommonPayBottomView k;

  public ActivityDigitalMvOrderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutBack, @NonNull CommonVideoPlayerView l, @NonNull LinearLayout layoutPicture, @NonNull AppCompatTextView tvAddPictureTitle, @NonNull AppCompatTextView tvAddStatus, @NonNull AppCompatTextView i, @NonNull LinearLayout f, @NonNull LinearLayout layoutRegenerate, @NonNull AppCompatImageView b, @NonNull AppCompatImageView c, @NonNull CommonPayBottomView k) {
    this.rootView = rootView;
    this.layoutBack = layoutBack;
    this.l = l;
    this.layoutPicture = layoutPicture;
    this.tvAddPictureTitle = tvAddPictureTitle;
    this.tvAddStatus = tvAddStatus;
    this.i = i;
    this.f = f;
    this.layoutRegenerate = layoutRegenerate;
    this.b = b;
    this.c = c;
    this.k = k;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalMvOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalMvOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_digital_mv_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalMvOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_back;
      FrameLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.l;
      CommonVideoPlayerView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.layout_picture;
      LinearLayout layoutPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicture == null) {
        break missingId;
      }

      id = R.id.tv_add_picture_title;
      AppCompatTextView tvAddPictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPictureTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_status;
      AppCompatTextView tvAddStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStatus == null) {
        break missingId;
      }

      id = R.id.i;
      AppCompatTextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.f;
      LinearLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.layout_regenerate;
      LinearLayout layoutRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegenerate == null) {
        break missingId;
      }

      id = R.id.b;
      AppCompatImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      AppCompatImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.k;
      CommonPayBottomView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      return new ActivityDigitalMvOrderBinding((FrameLayout) rootView, layoutBack, l, layoutPicture, tvAddPictureTitle, tvAddStatus, i, f, layoutRegenerate, b, c, k);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
