/*
 * Gives typed access to the root and eleven child views of the activity_hot_news_detail layout.
 * Callers get an instance either from inflate, which builds the layout and passes its root to
 * bind, or by calling bind on a root they already hold. bind looks up every required child by id
 * and hands them all to the constructor, so a finished instance always refers to views of one
 * tree. If any id is missing from that tree, no instance is created and bind throws.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonWorkFilterView;
import com.galnelio.createmusic.createcenter.view.HotNewsWorkFilterView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for activity_hot_news_detail: a hot news topic (cover header over a blurred background, works, join button).
 */
public final class ActivityHotNewsDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind casts the given root to
   * FrameLayout, so any other root type fails there.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final AppCompatImageView headerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HotNewsWorkFilterView filterView;

  @NonNull
  public final CommonWorkFilterView workCountView;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AppCompatTextView tvAction;

  /**
   * Only stores the views; bind is the path that ensures each argument was found under the same
   * root.
   */
  public ActivityHotNewsDetailBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBackground, @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout layoutHeader, @NonNull AppCompatImageView headerView, @NonNull Toolbar toolbar, @NonNull HotNewsWorkFilterView filterView, @NonNull CommonWorkFilterView workCountView, @NonNull LinearLayout titleBarLayout, @NonNull View statusBarView, @NonNull TitleBarView titleBar, @NonNull AppCompatTextView tvAction) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.appBarLayout = appBarLayout;
    this.layoutHeader = layoutHeader;
    this.headerView = headerView;
    this.toolbar = toolbar;
    this.filterView = filterView;
    this.workCountView = workCountView;
    this.titleBarLayout = titleBarLayout;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is done by hand below, because inflating with attach set would return the parent rather than
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_hot_news_detail, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotNewsDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a break leaves the labeled block, it still holds the
    // first id that was not found, in this fixed order from iv_background to tv_action.
    int id;
    missingId: {
      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.header_view;
      AppCompatImageView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.filter_view;
      HotNewsWorkFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.work_count_view;
      CommonWorkFilterView workCountView = ViewBindings.findChildViewById(rootView, id);
      if (workCountView == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_action;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ActivityHotNewsDetailBinding((FrameLayout) rootView, ivBackground, appBarLayout, layoutHeader, headerView, toolbar, filterView, workCountView, titleBarLayout, statusBarView, titleBar, tvAction);
    }
    // getResourceName gives the id's full name in the form package:id/entry, so a tree lacking
    // tv_action fails with a message ending in id/tv_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
