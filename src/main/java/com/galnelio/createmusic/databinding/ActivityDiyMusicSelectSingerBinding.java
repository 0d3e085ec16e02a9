/*
 * Binds activity_diy_music_select_singer, a LinearLayout root with a back image, a TabLayout, a
 * ViewPager2 and a confirm text view. This layout has no title bar view; its back control is a
 * plain AppCompatImageView. inflate builds the tree and passes its root to bind. bind finds the
 * four children in order and throws on the first missing id, so callers never see a binding with a
 * null view.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_diy_music_select_singer: pick an AI singer for the DIY music product (singer tabs and confirm).
 */
public final class ActivityDiyMusicSelectSingerBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it and bind casts to it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.back_dss_bdmp and checked first, so it is the id reported when the layout
   * lacks several views.
   */
  @NonNull
  public final AppCompatImageView backDssBdmp;

  @NonNull
  public final TabLayout tabLayoutDssBdmp;

  /**
   * Bound from R.id.view_pager2_dss_bdmp; supplying pages and linking it to tabLayoutDssBdmp
   * happen outside this binding.
   */
  @NonNull
  public final ViewPager2 viewPager2DssBdmp;

  @NonNull
  public final AppCompatTextView confirmDssBdmp;

  /**
   * Stores the four views as given; only bind checks that they exist.
   */
  public ActivityDiyMusicSelectSingerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backDssBdmp, @NonNull TabLayout tabLayoutDssBdmp, @NonNull ViewPager2 viewPager2DssBdmp, @NonNull AppCompatTextView confirmDssBdmp) {
    this.rootView = rootView;
    this.backDssBdmp = backDssBdmp;
    this.tabLayoutDssBdmp = tabLayoutDssBdmp;
    this.viewPager2DssBdmp = viewPager2DssBdmp;
    this.confirmDssBdmp = confirmDssBdmp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyMusicSelectSingerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyMusicSelectSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the call returns the layout root that bind needs instead
    // of the parent.
    View root = inflater.inflate(R.layout.activity_diy_music_select_singer, parent, false);
    // The manual attach requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyMusicSelectSingerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a failed lookup leaves id naming the view that was not found.
    missingId: {
      id = R.id.back_dss_bdmp;
      AppCompatImageView backDssBdmp = ViewBindings.findChildViewById(rootView, id);
      if (backDssBdmp == null) {
        break missingId;
      }

      id = R.id.tab_layout_dss_bdmp;
      TabLayout tabLayoutDssBdmp = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutDssBdmp == null) {
        break missingId;
      }

      id = R.id.view_pager2_dss_bdmp;
      ViewPager2 viewPager2DssBdmp = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2DssBdmp == null) {
        break missingId;
      }

      id = R.id.confirm_dss_bdmp;
      AppCompatTextView confirmDssBdmp = ViewBindings.findChildViewById(rootView, id);
      if (confirmDssBdmp == null) {
        break missingId;
      }

      // All four views were found; the cast assumes the layout root is a LinearLayout.
      return new ActivityDiyMusicSelectSingerBinding((LinearLayout) rootView, backDssBdmp, tabLayoutDssBdmp, viewPager2DssBdmp, confirmDssBdmp);
    }
    // Example: if the layout had back_dss_bdmp and tab_layout_dss_bdmp but not
    // view_pager2_dss_bdmp, the third lookup breaks and the message names view_pager2_dss_bdmp,
    // without checking confirm_dss_bdmp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
