/*
 * Holds typed references to the ten views of the activity_competition_new layout, whose root is a
 * CoordinatorLayout holding an app bar, a header image, topic and filter views, and a create text.
 * The inflate overloads produce a detached tree, optionally attach it, and hand its root to bind.
 * bind looks up each required child by ID in a fixed order. It returns a binding only when all
 * nine are present, and otherwise throws, naming the first ID it missed. Fields are final and
 * assigned once in the constructor.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonWorkFilterView;
import com.galnelio.createmusic.home.view.ActivityTopicInfoView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for activity_competition_new. It exposes the views as public final fields and exposes
 * the root through getRoot.
 */
public final class ActivityCompetitionNewBinding implements ViewBinding {
  /**
   * Root view, filled by casting bind's argument to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imgHeader;

  /**
   * Kept as a plain View, so any view type under the toolbar ID satisfies bind.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ActivityTopicInfoView viewTopicInfo;

  @NonNull
  public final CommonWorkFilterView viewWorkFilter;

  @NonNull
  public final View viewStatusBar;

  /**
   * Named viewTitleBar and bound from view_title_bar, not title_bar as in the other layouts here.
   */
  @NonNull
  public final TitleBarView viewTitleBar;

  @NonNull
  public final TextView textCreate;

  /**
   * Takes the views in bind's lookup order and stores them unchecked. A binding built through bind
   * has no null fields.
   */
  public ActivityCompetitionNewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView imgHeader, @NonNull View toolbar, @NonNull TextView textTitle, @NonNull ActivityTopicInfoView viewTopicInfo, @NonNull CommonWorkFilterView viewWorkFilter, @NonNull View viewStatusBar, @NonNull TitleBarView viewTitleBar, @NonNull TextView textCreate) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imgHeader = imgHeader;
    this.toolbar = toolbar;
    this.textTitle = textTitle;
    this.viewTopicInfo = viewTopicInfo;
    this.viewWorkFilter = viewWorkFilter;
    this.viewStatusBar = viewStatusBar;
    this.viewTitleBar = viewTitleBar;
    this.textCreate = textCreate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompetitionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, returning an unattached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompetitionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params for the root, and attaching
    // is done separately. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_competition_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompetitionNewBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the throw after the labelled block knows which view was
    // missing.
    int id;
    missingId: {
      // Lookups start with app_bar_layout and end with text_create. With several IDs absent, only
      // the earliest in this order is reported.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_topic_info;
      ActivityTopicInfoView viewTopicInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewTopicInfo == null) {
        break missingId;
      }

      id = R.id.view_work_filter;
      CommonWorkFilterView viewWorkFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewWorkFilter == null) {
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

      id = R.id.text_create;
      TextView textCreate = ViewBindings.findChildViewById(rootView, id);
      if (textCreate == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. A root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new ActivityCompetitionNewBinding((CoordinatorLayout) rootView, appBarLayout, imgHeader, toolbar, textTitle, viewTopicInfo, viewWorkFilter, viewStatusBar, viewTitleBar, textCreate);
    }
    // Example: if view_work_filter is missing, the five lookups before it succeed and id is
    // R.id.view_work_filter, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
