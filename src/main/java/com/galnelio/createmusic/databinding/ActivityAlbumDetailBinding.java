/*
 * Holds typed references to the ten views of the activity_album_detail layout, whose root is a
 * CoordinatorLayout. The inflate overloads inflate the layout detached and, if asked, add it to a
 * parent, then hand the root to bind. bind looks up each required child in a fixed order and
 * builds the binding only when all of them exist. Otherwise it throws, naming the first missing
 * ID. toolbar and viewStatusBar are kept as plain View, so callers get no type-specific methods on
 * them.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AlbumInfoHeaderView;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for activity_album_detail. Its fields are final and assigned once, so it stays tied to
 * the tree it was built from.
 */
public final class ActivityAlbumDetailBinding implements ViewBinding {
  /**
   * Root view, filled by casting bind's argument to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AlbumInfoHeaderView albumInfoHeader;

  @NonNull
  public final TextView textWorkCount;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  /**
   * Declared as View rather than a subclass, so bind accepts any view type under view_status_bar.
   */
  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views in the same order bind looks them up. bind passes only non-null views.
   */
  public ActivityAlbumDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull AlbumInfoHeaderView albumInfoHeader, @NonNull TextView textWorkCount, @NonNull TextView tvManage, @NonNull RefreshRecyclerView refreshRecyclerView, @NonNull View viewStatusBar, @NonNull View toolbar, @NonNull TitleBarView titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.albumInfoHeader = albumInfoHeader;
    this.textWorkCount = textWorkCount;
    this.tvManage = tvManage;
    this.refreshRecyclerView = refreshRecyclerView;
    this.viewStatusBar = viewStatusBar;
    this.toolbar = toolbar;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is not in any
    // hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching happens separately below. If
    // attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_album_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. The statements
    // after a failure never run.
    missingId: {
      // app_bar_layout is checked first. When several IDs are missing, the one reported is the
      // earliest in this order, not in the layout.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.album_info_header;
      AlbumInfoHeaderView albumInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (albumInfoHeader == null) {
        break missingId;
      }

      id = R.id.text_work_count;
      TextView textWorkCount = ViewBindings.findChildViewById(rootView, id);
      if (textWorkCount == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.refresh_recycler_view;
      RefreshRecyclerView refreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. A root that is not a CoordinatorLayout
      // causes a ClassCastException here instead of the missing-view message.
      return new ActivityAlbumDetailBinding((CoordinatorLayout) rootView, appBarLayout, albumInfoHeader, textWorkCount, tvManage, refreshRecyclerView, viewStatusBar, toolbar, titleBar, tvTitle);
    }
    // id still holds the failed lookup's ID. For example, if only title_bar is absent, the seven
    // lookups before it pass and the message names title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
