/*
 * Binds activity_select_lyric_with_create_center, whose FrameLayout root holds a container, a
 * scroll container, a TabLayout, a ViewPager2 and two separate lyric views. The inflate overloads
 * create the view tree and pass it to bind. bind resolves each child id in declaration order and
 * builds the binding only after all six are found. A missing id aborts with a NullPointerException
 * naming that id's resource.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.song.view.LyricBlowUpView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_select_lyric_with_create_center: lyrics by theme for the create center, with an enlarged lyric view.
 */
public final class ActivitySelectLyricWithCreateCenterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout mainContentScrollContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as a plain View, unlike viewLyricBlowUp below. It comes from the separate id
   * lyric_blow_up_view, so the two fields refer to different views.
   */
  @NonNull
  public final View lyricBlowUpView;

  /**
   * Resolved from view_lyric_blow_up with the concrete LyricBlowUpView type, so that type's own
   * methods can be called without a cast.
   */
  @NonNull
  public final LyricBlowUpView viewLyricBlowUp;

  public ActivitySelectLyricWithCreateCenterBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutContainer, @NonNull LinearLayout mainContentScrollContainer, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull View lyricBlowUpView, @NonNull LyricBlowUpView viewLyricBlowUp) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.mainContentScrollContainer = mainContentScrollContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.lyricBlowUpView = lyricBlowUpView;
    this.viewLyricBlowUp = viewLyricBlowUp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLyricWithCreateCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLyricWithCreateCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout's own root instead of
    // the parent. Attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.activity_select_lyric_with_create_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLyricWithCreateCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.main_content_scroll_container;
      LinearLayout mainContentScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentScrollContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // view_pager is the same id name used in the accompany lyric binding, but the lookup is
      // scoped to this root, so only the pager inside this tree is found.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.lyric_blow_up_view;
      View lyricBlowUpView = ViewBindings.findChildViewById(rootView, id);
      if (lyricBlowUpView == null) {
        break missingId;
      }

      id = R.id.view_lyric_blow_up;
      LyricBlowUpView viewLyricBlowUp = ViewBindings.findChildViewById(rootView, id);
      if (viewLyricBlowUp == null) {
        break missingId;
      }

      return new ActivitySelectLyricWithCreateCenterBinding((FrameLayout) rootView, layoutContainer, mainContentScrollContainer, tabLayout, viewPager, lyricBlowUpView, viewLyricBlowUp);
    }
    // getResourceName turns the int id into its full resource name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
