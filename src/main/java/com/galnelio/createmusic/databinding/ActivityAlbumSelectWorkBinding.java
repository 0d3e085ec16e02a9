/*
 * Holds typed references to the title, confirm text, tab strip and pager of the
 * activity_album_select_work layout. Inflation produces a detached tree that is optionally added
 * to a parent and then handed to bind. bind requires all four child IDs and stops at the first one
 * it cannot find, throwing with that ID's resource name.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_album_select_work.
 */
public final class ActivityAlbumSelectWorkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigns the views unchecked. Through bind, each argument has already been found and is
   * non-null.
   */
  public ActivityAlbumSelectWorkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvConfirm, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvConfirm = tvConfirm;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumSelectWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumSelectWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, the root is added to parent
    // afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_album_select_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumSelectWorkBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so the throw after the block can name whichever one
    // returned null.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      // Reached only with all four views present. The cast requires the root to be a LinearLayout.
      return new ActivityAlbumSelectWorkBinding((LinearLayout) rootView, tvTitle, tvConfirm, tabLayout, viewPager);
    }
    // Example: with tab_layout missing, tv_title and tv_confirm pass, id is R.id.tab_layout, and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
