/*
 * Binds the hot-topic detail screen's twelve views into final fields: a background view, an app
 * bar with its header, toolbar and two filter views, a title bar area with a status-bar view, the
 * title bar itself, a collapsed-title layout, and an action text. Either inflate overload inflates
 * the layout and hands the root to bind. bind searches for eleven children in a fixed order and
 * fails on the first one missing. Because it returns only after every lookup succeeds, the fields
 * are never null when obtained through bind or inflate.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonWorkFilterView;
import com.galnelio.createmusic.createcenter.view.HotJokeDetailHeaderView;
import com.galnelio.createmusic.createcenter.view.HotNewsWorkFilterView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for activity_hot_joke_detail: a hot joke topic (header, works of the topic, join button).
 */
public final class ActivityHotJokeDetailBinding implements ViewBinding {
  /**
   * Must be a FrameLayout; bind casts the root to this type as its last step.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final HotJokeDetailHeaderView headerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HotNewsWorkFilterView filterView;

  @NonNull
  public final CommonWorkFilterView workCountView;

  @NonNull
  public final LinearLayout titleBarLayout;

  /**
   * Also a plain View, searched just before the title bar.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final LinearLayout layoutCollapsedTitle;

  @NonNull
  public final AppCompatTextView viewAction;

  /**
   * Assigns all twelve references as given; only bind checks that they exist.
   */
  public ActivityHotJokeDetailBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView, @NonNull AppBarLayout appBar, @NonNull HotJokeDetailHeaderView headerView, @NonNull Toolbar toolbar, @NonNull HotNewsWorkFilterView filterView, @NonNull CommonWorkFilterView workCountView, @NonNull LinearLayout titleBarLayout, @NonNull View statusBarView, @NonNull TitleBarView titleBar, @NonNull LinearLayout layoutCollapsedTitle, @NonNull AppCompatTextView viewAction) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.appBar = appBar;
    this.headerView = headerView;
    this.toolbar = toolbar;
    this.filterView = filterView;
    this.workCountView = workCountView;
    this.titleBarLayout = titleBarLayout;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
    this.layoutCollapsedTitle = layoutCollapsedTitle;
    this.viewAction = viewAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotJokeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotJokeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never passed to the inflater; addView does the attaching and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.activity_hot_joke_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotJokeDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current search, so the labeled break leaves it naming the
    // first missing view. Example: if only layout_collapsed_title is absent, nine lookups succeed,
    // view_action is never searched, and the message ends in id/layout_collapsed_title.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header_view;
      HotJokeDetailHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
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

      // Searched after the status-bar view, so if both are missing the error names
      // status_bar_view.
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.layout_collapsed_title;
      LinearLayout layoutCollapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsedTitle == null) {
        break missingId;
      }

      id = R.id.view_action;
      AppCompatTextView viewAction = ViewBindings.findChildViewById(rootView, id);
      if (viewAction == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eleven children are found; a different root
      // type throws a ClassCastException here.
      return new ActivityHotJokeDetailBinding((FrameLayout) rootView, backgroundView, appBar, headerView, toolbar, filterView, workCountView, titleBarLayout, statusBarView, titleBar, layoutCollapsedTitle, viewAction);
    }
    // getResourceName gives the readable package:type/entry name used in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
