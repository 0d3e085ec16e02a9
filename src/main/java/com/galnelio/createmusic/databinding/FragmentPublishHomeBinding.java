/*
 * Turns the fragment_publish_home layout into three final fields under a ConstraintLayout root: a
 * header image, a status-bar spacer and a RefreshRecyclerView. The inflate overloads create the
 * tree and delegate to bind. bind checks the three children in order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** Binding for fragment_publish_home. */
public final class FragmentPublishHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHeaderBackground;

  @NonNull
  public final View viewStatusBar;

  /**
   * Declared with the app's RefreshRecyclerView type, so the view carrying this ID must be that
   * class, or the assignment from the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final RefreshRecyclerView refreshPublishWorks;

  public FragmentPublishHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgHeaderBackground, @NonNull View viewStatusBar, @NonNull RefreshRecyclerView refreshPublishWorks) {
    this.rootView = rootView;
    this.imgHeaderBackground = imgHeaderBackground;
    this.viewStatusBar = viewStatusBar;
    this.refreshPublishWorks = refreshPublishWorks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_publish_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishHomeBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so the failure path below can name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.img_header_background;
      ImageView imgHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderBackground == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.refresh_publish_works;
      RefreshRecyclerView refreshPublishWorks = ViewBindings.findChildViewById(rootView, id);
      if (refreshPublishWorks == null) {
        break missingId;
      }

      // The cast assumes the top-level element of the layout is a ConstraintLayout, matching the
      // field and getRoot's return type.
      return new FragmentPublishHomeBinding((ConstraintLayout) rootView, imgHeaderBackground, viewStatusBar, refreshPublishWorks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
