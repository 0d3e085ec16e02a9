/*
 * Gives typed access to the views of activity_presents_detail after inflation. inflate creates the
 * tree and bind finds nine children by id in field order. bind throws NullPointerException with
 * the resource name of the first one missing, so every field of a returned binding is non-null.
 * The binding holds references only and sets no scroll behaviour, insets or listeners. Any link
 * between appBar and the other views must come from the layout or the caller.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.PresentsTitleBarView;
import com.galnelio.createmusic.createcenter.view.PresentsWorkFilterView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for activity_presents_detail: a presents topic (background, app bar with header image, spacer and filter, top bar with status spacer and title bar, create button).
 */
public final class ActivityPresentsDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * backgroundView, emptyView and statusBarView are plain View fields, so any view class with the
   * matching id satisfies bind.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView imgHeader;

  /**
   * emptyView is required like every other child: a layout without empty_view makes bind throw,
   * whatever role the view plays on screen.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final PresentsWorkFilterView filterView;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final View statusBarView;

  /**
   * Under the same title_bar id that other bindings read as TitleBarView, this layout must hold a
   * PresentsTitleBarView. The unchecked cast inside findChildViewById throws ClassCastException at
   * assignment if the type differs.
   */
  @NonNull
  public final PresentsTitleBarView titleBar;

  @NonNull
  public final AppCompatTextView tvAction;

  /**
   * Three parameters share the View type (backgroundView, emptyView, statusBarView), so swapping
   * them compiles unnoticed. The call in bind must keep this exact order.
   */
  public ActivityPresentsDetailBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView, @NonNull AppBarLayout appBar, @NonNull AppCompatImageView imgHeader, @NonNull View emptyView, @NonNull PresentsWorkFilterView filterView, @NonNull LinearLayout titleBarLayout, @NonNull View statusBarView, @NonNull PresentsTitleBarView titleBar, @NonNull AppCompatTextView tvAction) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.appBar = appBar;
    this.imgHeader = imgHeader;
    this.emptyView = emptyView;
    this.filterView = filterView;
    this.titleBarLayout = titleBarLayout;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresentsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root keeps default layout parameters until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent supplies only layout parameters. The add below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_presents_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresentsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from background_view down to tv_action, with id updated before each search. A
    // break therefore reports the first missing view in this order; for example, lacking both
    // filter_view and tv_action reports filter_view.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.img_header;
      AppCompatImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filter_view;
      PresentsWorkFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      PresentsTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_action;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // All nine lookups succeeded by this point. The cast still throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new ActivityPresentsDetailBinding((FrameLayout) rootView, backgroundView, appBar, imgHeader, emptyView, filterView, titleBarLayout, statusBarView, titleBar, tvAction);
    }
    // The int id left from the failed lookup is resolved to its resource name so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
