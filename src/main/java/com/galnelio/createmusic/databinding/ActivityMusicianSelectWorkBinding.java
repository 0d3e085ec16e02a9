/*
 * Gives the work-selection screen a title bar, a tab strip and a pager as typed fields. inflate
 * builds the tree from activity_musician_select_work and hands it to bind. bind finds the three
 * views by id beneath a LinearLayout root and throws on the first that is absent, naming its
 * resource. The tabs and pager are only exposed here; linking them is left to the caller.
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
import com.galnelio.createmusic.weight.TitleBarView;
import com.google.android.material.tabs.TabLayout;

/** Binding for activity_musician_select_work. */
public final class ActivityMusicianSelectWorkBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the root it receives.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMusicianSelectWorkBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicianSelectWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicianSelectWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to the parent below only on request, and then
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_musician_select_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicianSelectWorkBinding bind(@NonNull View rootView) {
    // The id of the last attempted lookup, which is read by the error path after a break.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A view with this id that is not a TabLayout fails with ClassCastException on assignment.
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

      // Reached only after all three lookups succeed.
      return new ActivityMusicianSelectWorkBinding((LinearLayout) rootView, titleBar, tabLayout, viewPager);
    }
    // For a missing pager, the message ends with id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
