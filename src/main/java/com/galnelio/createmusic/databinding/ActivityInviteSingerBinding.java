/*
 * Binds the activity_invite_singer layout, a FrameLayout root with three children. inflate
 * produces the layout and passes its root to bind. bind finds each child by id and builds the
 * binding, or throws naming the first id it cannot find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

/**
 * Binding for activity_invite_singer.
 */
public final class ActivityInviteSingerBinding implements ViewBinding {
  /**
   * The root passed to bind and returned from getRoot; it must be a FrameLayout for the cast in
   * bind to succeed.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  public ActivityInviteSingerBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imgBg, @NonNull View viewStatusBar, @NonNull RefreshRecyclerView refreshRecyclerView) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.viewStatusBar = viewStatusBar;
    this.refreshRecyclerView = refreshRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteSingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; when attachToParent is true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_invite_singer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteSingerBinding bind(@NonNull View rootView) {
    // Always holds the id of the current lookup, so after a break it names the missing view among
    // img_bg, view_status_bar and refresh_recycler_view.
    int id;
    missingId: {
      id = R.id.img_bg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.refresh_recycler_view;
      RefreshRecyclerView refreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed; the cast throws ClassCastException for a root
      // that is not a FrameLayout.
      return new ActivityInviteSingerBinding((FrameLayout) rootView, imgBg, viewStatusBar, refreshRecyclerView);
    }
    // Resource name of the missing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
