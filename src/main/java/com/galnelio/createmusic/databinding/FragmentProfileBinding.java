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
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout b;

  @NonNull
  public final CollapsingToolbarLayout c;

  @NonNull
  public final PersonalHeaderView f;

  @NonNull
  public final View e;

  @NonNull
  public final TabLayout d;

  @NonNull
  public final ViewPager2 g;

  @NonNull
  public final View i;

  @NonNull
  public final ProfileTitleView j;

  @NonNull
  public final PersonalBlackView h;

  public FragmentProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout b, @NonNull CollapsingToolbarLayout c, @NonNull PersonalHeaderView f, @NonNull View e, @NonNull TabLayout d, @NonNull ViewPager2 g, @NonNull View i, @NonNull ProfileTitleView j, @NonNull PersonalBlackView h) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.f = f;
    this.e = e;
    this.d = d;
    this.g = g;
    this.i = i;
    this.j = j;
    this.h = h;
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
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.header_view;
      PersonalHeaderView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.header_space;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.status_bar_bg;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.title_view;
      ProfileTitleView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.black_view;
      PersonalBlackView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      return new FragmentProfileBinding((CoordinatorLayout) rootView, b, c, f, e, d, g, i, j, h);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
