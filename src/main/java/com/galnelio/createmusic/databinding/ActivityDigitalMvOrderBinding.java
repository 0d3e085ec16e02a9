/*
 * Binds activity_digital_mv_order, whose root is a FrameLayout rather than a LinearLayout, to
 * eleven typed child references. inflate builds the tree and passes its root to bind. bind checks
 * the back container, video player, picture row, its two texts, the notice, product row,
 * regenerate row, its two images and the pay bar, in that order. The first id it cannot find stops
 * the lookup and is reported by name. Because all fields are final and set only in the
 * constructor, a binding always refers to the views of one tree.
 */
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
 * Binding for activity_digital_mv_order: digital-MV order screen (product list, photo row, regenerate choice, notice, pay bar, showcase video overlay).
 */
public final class ActivityDigitalMvOrderBinding implements ViewBinding {
  /**
   * The layout root, which bind receives and casts to FrameLayout and getRoot returns unchanged.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from R.id.layout_back and looked up first; a layout missing several ids reports this one
   * before any later one.
   */
  @NonNull
  public final FrameLayout layoutBack;

  /**
   * Bound from R.id.video_player; the binding only holds the reference and does not start or stop
   * playback.
   */
  @NonNull
  public final CommonVideoPlayerView videoPlayer;

  @NonNull
  public final LinearLayout layoutPicture;

  @NonNull
  public final AppCompatTextView tvAddPictureTitle;

  @NonNull
  public final AppCompatTextView tvAddStatus;

  @NonNull
  public final AppCompatTextView tvNotice;

  /**
   * Bound from R.id.layout_product; any rows inside it are not bound individually and are reached
   * through this container.
   */
  @NonNull
  public final LinearLayout layoutProduct;

  /**
   * Bound from R.id.layout_regenerate; ivRegenerate and ivOriginalSong are looked up right after
   * it as separate fields.
   */
  @NonNull
  public final LinearLayout layoutRegenerate;

  @NonNull
  public final AppCompatImageView ivRegenerate;

  @NonNull
  public final AppCompatImageView ivOriginalSong;

  @NonNull
  public final CommonPayBottomView payBottomView;

  /**
   * Takes all twelve views in a fixed order and assigns them without checks. Swapping two
   * arguments of the same type, such as the two image views, compiles but binds the wrong views.
   */
  public ActivityDigitalMvOrderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutBack, @NonNull CommonVideoPlayerView videoPlayer, @NonNull LinearLayout layoutPicture, @NonNull AppCompatTextView tvAddPictureTitle, @NonNull AppCompatTextView tvAddStatus, @NonNull AppCompatTextView tvNotice, @NonNull LinearLayout layoutProduct, @NonNull LinearLayout layoutRegenerate, @NonNull AppCompatImageView ivRegenerate, @NonNull AppCompatImageView ivOriginalSong, @NonNull CommonPayBottomView payBottomView) {
    this.rootView = rootView;
    this.layoutBack = layoutBack;
    this.videoPlayer = videoPlayer;
    this.layoutPicture = layoutPicture;
    this.tvAddPictureTitle = tvAddPictureTitle;
    this.tvAddStatus = tvAddStatus;
    this.tvNotice = tvNotice;
    this.layoutProduct = layoutProduct;
    this.layoutRegenerate = layoutRegenerate;
    this.ivRegenerate = ivRegenerate;
    this.ivOriginalSong = ivOriginalSong;
    this.payBottomView = payBottomView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalMvOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent, so the root gets no container layout params and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalMvOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching would return the parent instead of
    // the FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.activity_digital_mv_order, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalMvOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eleven lookups sets id first, so any break leaves id naming the failed lookup.
    missingId: {
      id = R.id.layout_back;
      FrameLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.video_player;
      CommonVideoPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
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

      id = R.id.tv_notice;
      AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.layout_product;
      LinearLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.layout_regenerate;
      LinearLayout layoutRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegenerate == null) {
        break missingId;
      }

      // The two image lookups run only after layout_regenerate is found, because any earlier null
      // has already broken out of the block.
      id = R.id.iv_regenerate;
      AppCompatImageView ivRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (ivRegenerate == null) {
        break missingId;
      }

      id = R.id.iv_original_song;
      AppCompatImageView ivOriginalSong = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginalSong == null) {
        break missingId;
      }

      id = R.id.pay_bottom_view;
      CommonPayBottomView payBottomView = ViewBindings.findChildViewById(rootView, id);
      if (payBottomView == null) {
        break missingId;
      }

      // The FrameLayout cast requires the layout root to be a FrameLayout; any other root type
      // throws ClassCastException here.
      return new ActivityDigitalMvOrderBinding((FrameLayout) rootView, layoutBack, videoPlayer, layoutPicture, tvAddPictureTitle, tvAddStatus, tvNotice, layoutProduct, layoutRegenerate, ivRegenerate, ivOriginalSong, payBottomView);
    }
    // Example: if the first six views are found but layout_product is absent, id is
    // R.id.layout_product and the message names it, without checking the four later ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
