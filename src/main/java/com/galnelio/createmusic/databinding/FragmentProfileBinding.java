/*
 * Turns the fragment_profile layout, whose root is a CoordinatorLayout, into typed fields for its
 * app bar, collapsing toolbar, header, spacer, tab strip, pager, status-bar background, title and
 * overlay views. inflate creates the tree and delegates to bind. bind resolves nine child IDs in a
 * fixed order and fails on the first one it cannot find. The finished binding only exposes the
 * references; it sets no listeners, adapters or state on the views, so wiring the pager to the
 * tabs is left to the caller.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.personal.view.PersonalBlackView;
import com.galnelio.createmusic.personal.view.PersonalHeaderView;
import com.galnelio.createmusic.personal.view.ProfileTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_profile.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that class. getRoot then returns
   * this narrower type in place of the View that the interface declares.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final PersonalHeaderView headerView;

  /**
   * Only the ID is checked for headerSpace and statusBarBg, so any View subclass in the layout
   * satisfies these two fields.
   */
  @NonNull
  public final View headerSpace;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View statusBarBg;

  @NonNull
  public final ProfileTitleView titleView;

  @NonNull
  public final PersonalBlackView blackView;

  public FragmentProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull PersonalHeaderView headerView, @NonNull View headerSpace, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull View statusBarBg, @NonNull ProfileTitleView titleView, @NonNull PersonalBlackView blackView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingLayout = collapsingLayout;
    this.headerView = headerView;
    this.headerSpace = headerSpace;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.statusBarBg = statusBarBg;
    this.titleView = titleView;
    this.blackView = blackView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with attachToParent false lets the inflater resolve the root's
    // layout parameters against parent without adding the view to it. Attaching happens once,
    // below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID into id before searching, which lets the code after the block
    // report exactly which view was absent.
    int id;
    missingId: {
      // The lookups run in field order. If both tab_layout and view_pager were missing, the error
      // would name tab_layout because it is checked first.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.header_view;
      PersonalHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.header_space;
      View headerSpace = ViewBindings.findChildViewById(rootView, id);
      if (headerSpace == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.status_bar_bg;
      View statusBarBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBg == null) {
        break missingId;
      }

      id = R.id.title_view;
      ProfileTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.black_view;
      PersonalBlackView blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout. A root of another type
      // throws ClassCastException here even when every child was found.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, appBar, collapsingLayout, headerView, headerSpace, tabLayout, viewPager, statusBarBg, titleView, blackView);
    }
    // Converts the numeric ID into its full resource name, for example package:id/black_view, so
    // the exception text names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
