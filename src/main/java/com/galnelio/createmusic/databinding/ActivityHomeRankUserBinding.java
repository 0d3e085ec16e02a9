/*
 * Gives typed access to the user-ranking screen's background image, a plain view, the title bar
 * and a refreshable list. inflate builds the layout and passes the root to bind, which looks up
 * the four children in order and throws a NullPointerException naming the first missing id; the
 * root itself must be a FrameLayout.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.weight.TitleBarView;

public final class ActivityHomeRankUserBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgBg;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final TitleBarView viewTitleBar;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  /**
   * Assigns without validation; use bind to get the non-null guarantee.
   */
  public ActivityHomeRankUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBg, @NonNull View viewStatusBar, @NonNull TitleBarView viewTitleBar, @NonNull RefreshRecyclerView refreshRecyclerView) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.viewStatusBar = viewStatusBar;
    this.viewTitleBar = viewTitleBar;
    this.refreshRecyclerView = refreshRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeRankUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeRankUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and is handled by addView instead; parent must be non-null when
    // the flag is true.
    View root = inflater.inflate(R.layout.activity_home_rank_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeRankUserBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks with id set to that view; for example, a missing img_bg is
    // reported before any other view is searched.
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      TitleBarView viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      id = R.id.refresh_recycler_view;
      RefreshRecyclerView refreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four children are found.
      return new ActivityHomeRankUserBinding((FrameLayout) rootView, imgBg, viewStatusBar, viewTitleBar, refreshRecyclerView);
    }
    // The resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
