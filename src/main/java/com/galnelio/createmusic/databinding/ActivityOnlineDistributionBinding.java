/*
 * Binds the activity_online_distribution layout: an image, three linear layouts, a scroll view,
 * two text views, two custom views and a title bar under a ConstraintLayout root. inflate builds
 * the tree from the layout resource and hands it to bind. bind looks the ten children up in a
 * fixed order and builds the holder only when each one is found. Otherwise it throws with the name
 * of the first one missing.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonWechatPayBottomView;
import com.galnelio.createmusic.song.view.GetAccompanyLicenseUserView;
import com.galnelio.createmusic.weight.TitleBarView;

public final class ActivityOnlineDistributionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the distributionImageView id, not from an id named imageView.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final CommonWechatPayBottomView wechatPayView;

  @NonNull
  public final GetAccompanyLicenseUserView accompanyLicenseView;

  /**
   * Filled from the titleBarView id.
   */
  @NonNull
  public final TitleBarView titleBar;

  /**
   * Stores the views as given without checks; only bind verifies that each argument was found in
   * the layout.
   */
  public ActivityOnlineDistributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView, @NonNull CommonWechatPayBottomView wechatPayView,
      @NonNull GetAccompanyLicenseUserView accompanyLicenseView,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.scrollView = scrollView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.wechatPayView = wechatPayView;
    this.accompanyLicenseView = accompanyLicenseView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params. attachToRoot is false, so the addView below is the
    // only place the view joins the parent, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_online_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineDistributionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned before each lookup so that after a break it names the failed view. For
    // example, with the scroll view absent, the four earlier lookups succeed, id becomes
    // R.id.scrollView, and the message names that resource.
    missingId: {
      id = R.id.distributionImageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first null, so later views are not searched once
      // one is missing. If both thirdLayout and titleBarView are absent, only thirdLayout is
      // reported.
      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.wechatPayView;
      CommonWechatPayBottomView wechatPayView = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayView == null) {
        break missingId;
      }

      id = R.id.accompanyLicenseView;
      GetAccompanyLicenseUserView accompanyLicenseView = ViewBindings.findChildViewById(rootView, id);
      if (accompanyLicenseView == null) {
        break missingId;
      }

      id = R.id.titleBarView;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all ten lookups, so a root of another type
      // fails here with ClassCastException instead of the missing-view message.
      return new ActivityOnlineDistributionBinding((ConstraintLayout) rootView, imageView,
          firstLayout, secondLayout, thirdLayout, scrollView, firstTextView, secondTextView,
          wechatPayView, accompanyLicenseView, titleBar);
    }
    // getResourceName gives the id in "package:type/entry" form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
