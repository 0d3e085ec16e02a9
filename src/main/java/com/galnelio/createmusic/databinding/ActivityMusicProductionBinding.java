/*
 * Gives the music-production ordering screen typed access to its title bar, tabs, pager and pay
 * bar. inflate creates the tree from activity_music_production and calls bind. bind resolves the
 * four children by id in a fixed order under a LinearLayout root and throws a NullPointerException
 * for the first one that is absent. The tabs and pager are only bound here; nothing in this code
 * connects them.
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
import com.galnelio.createmusic.common.view.CommonPayBottomView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_music_production: order a music score (product tabs, pay bar).
 */
public final class ActivityMusicProductionBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts to that class.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final CommonPayBottomView payBottomView;

  public ActivityMusicProductionBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager, @NonNull CommonPayBottomView payBottomView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.payBottomView = payBottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicProductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added manually, so a parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_music_production, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicProductionBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a failed one it still holds that id for the message.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // A view with this id that is not a ViewPager2 throws ClassCastException here rather than
      // the missing-view error.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.pay_bottom_view;
      CommonPayBottomView payBottomView = ViewBindings.findChildViewById(rootView, id);
      if (payBottomView == null) {
        break missingId;
      }

      // Only reached when all four children were found.
      return new ActivityMusicProductionBinding((LinearLayout) rootView, titleBar, tabs, viewPager, payBottomView);
    }
    // A missing pay bar produces a name ending in id/pay_bottom_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
