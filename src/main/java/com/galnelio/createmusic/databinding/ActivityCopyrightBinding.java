/*
 * Holds typed references to the title bar, tabs, pager, licensee view and pay bar of the
 * activity_copyright layout. The inflate overloads inflate the layout detached, attach it to a
 * parent on request, and delegate to bind. bind finds each required child by ID in a fixed order
 * and throws with the first missing ID's resource name. Unlike layouts rooted in a concrete
 * container, its root is kept as a plain View, so bind performs no cast.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPayBottomView;
import com.galnelio.createmusic.market.view.PublishLicenseUserView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_copyright.
 */
public final class ActivityCopyrightBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts a root of any view type, and getRoot returns that type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final PublishLicenseUserView licenseeView;

  @NonNull
  public final CommonPayBottomView payBottomView;

  /**
   * Stores the views unchecked. bind passes only ones it has found.
   */
  public ActivityCopyrightBinding(@NonNull View rootView, @NonNull TitleBarView titleBar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull PublishLicenseUserView licenseeView, @NonNull CommonPayBottomView payBottomView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.licenseeView = licenseeView;
    this.payBottomView = payBottomView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach, so parent only shapes layout params. The addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyrightBinding bind(@NonNull View rootView) {
    // Each lookup records its ID here first, so a break leaves the missing ID behind for the
    // exception.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      id = R.id.licensee_view;
      PublishLicenseUserView licenseeView = ViewBindings.findChildViewById(rootView, id);
      if (licenseeView == null) {
        break missingId;
      }

      id = R.id.pay_bottom_view;
      CommonPayBottomView payBottomView = ViewBindings.findChildViewById(rootView, id);
      if (payBottomView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. rootView is passed through as is, because
      // the field is a plain View.
      return new ActivityCopyrightBinding(rootView, titleBar, tabLayout, viewPager, licenseeView, payBottomView);
    }
    // Example: if pay_bottom_view is absent, the four lookups before it pass and the message ends
    // with the resource name of R.id.pay_bottom_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
