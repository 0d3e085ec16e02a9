/*
 * Inflates or binds fragment_home and exposes its LinearLayout root with four required children: a
 * plain View, a HomeTabLayout, a Banner and a ViewPager2. Both inflate overloads pass the root to
 * bind, which looks the children up in field order and either builds the binding or throws a
 * NullPointerException naming the first missing id. All references are final and set once in the
 * constructor.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.view.HomeTabLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as plain View, so any widget class with this id is accepted by bind.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final HomeTabLayout tabLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the references unchanged; it does no lookups or null checks of its own.
   */
  public FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull HomeTabLayout tabLayout, @NonNull Banner banner, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.tabLayout = tabLayout;
    this.banner = banner;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failing view: if banner is missing, the message names banner and
    // view_pager is never searched.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // Assigned as HomeTabLayout, so a different view class with this id throws
      // ClassCastException rather than the missing-id message.
      HomeTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four children are found.
      return new FragmentHomeBinding((LinearLayout) rootView, statusBarView, tabLayout, banner, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
