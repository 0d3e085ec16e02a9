package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.newexoplayer.CustomVideoPlayerView;
import com.galnelio.createmusic.weight.TitleBarTabLayoutView;

/**
 * Typed view references for the work-detail container layout, all required; bind() refuses a
 * layout missing any of them.
 */
public final class FragmentWorkDetailContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final View bottomMask;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TitleBarTabLayoutView tabLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final CustomVideoPlayerView videoPlayer;

  public FragmentWorkDetailContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull View bottomMask,
      @NonNull View overlayView, @NonNull ViewPager2 contentPager, @NonNull View shadowView,
      @NonNull TitleBarTabLayoutView tabLayout, @NonNull View topDivider,
      @NonNull CustomVideoPlayerView videoPlayer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomMask = bottomMask;
    this.overlayView = overlayView;
    this.contentPager = contentPager;
    this.shadowView = shadowView;
    this.tabLayout = tabLayout;
    this.topDivider = topDivider;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Returns the ConstraintLayout this binding was built on.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied.
   */
  @NonNull
  public static FragmentWorkDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params. The view is attached only when attachToParent is
   * true, and then parent must not be null.
   */
  @NonNull
  public static FragmentWorkDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes inflate() return the layout root itself, which bind() expects.
    View root = inflater.inflate(R.layout.fragment_work_detail_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child by ID in field order. The first one not found ends the search and
   * is reported by name.
   */
  @NonNull
  public static FragmentWorkDetailContainerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the ID that was not found, which the message below relies on.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomMask;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.contentPager;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TitleBarTabLayoutView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      CustomVideoPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type fails the cast.
      return new FragmentWorkDetailContainerBinding((ConstraintLayout) rootView, backButton,
          bottomMask, overlayView, contentPager, shadowView, tabLayout, topDivider, videoPlayer);
    }
    // Only reached after a failed lookup. Converts the ID to its resource name so the exception
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
