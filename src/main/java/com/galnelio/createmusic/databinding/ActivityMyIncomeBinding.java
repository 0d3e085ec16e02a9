/*
 * Binds the activity_my_income layout. bind finds the lyric view, view pager and tab layout under
 * the root and wraps them, with the root, in a holder. inflate builds the tree and then calls
 * bind. The root is stored twice, as rootView and as contentLayout.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.song.view.LyricBlowUpView;
import com.galnelio.createmusic.weight.TitleBarTabLayoutView;

public final class ActivityMyIncomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root itself rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LyricBlowUpView lyricView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TitleBarTabLayoutView tabLayout;

  public ActivityMyIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LyricBlowUpView lyricView,
      @NonNull ViewPager2 viewPager, @NonNull TitleBarTabLayoutView tabLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.lyricView = lyricView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params. The view is added to it by addView when attachToParent is
    // true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIncomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.lyricView;
      LyricBlowUpView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The tab layout field is filled from the titleBarView id, so the view with that id must
      // have the type TitleBarTabLayoutView.
      id = R.id.titleBarView;
      TitleBarTabLayoutView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ActivityMyIncomeBinding((ConstraintLayout) rootView, contentLayout, lyricView,
          viewPager, tabLayout);
    }
    // Reached only through a break, while id still holds the lookup that returned null. For
    // example, it is R.id.viewPager when the lyric view is present but the pager is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
