/*
 * Binds activity_topic_detail, a LinearLayout root holding a status bar view, a title bar, a topic
 * header, a work filter and an action text. inflate produces the tree and delegates to bind. bind
 * looks up the five ids in order and constructs the binding only when all are found, otherwise
 * throwing with the missing id's resource name.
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
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonWorkFilterView;
import com.galnelio.createmusic.home.view.TopicDetailHeaderView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Holds one final reference per bound view. The public constructor stores them unchecked, so the
 * rule that each field refers to a found view holds for instances made by bind.
 */
public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A plain View, so only generic View methods apply without a cast.
   */
  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final TitleBarView viewTitleBar;

  @NonNull
  public final TopicDetailHeaderView viewHeader;

  @NonNull
  public final CommonWorkFilterView viewFilter;

  /**
   * Typed as TextView, so only TextView methods apply through this field.
   */
  @NonNull
  public final TextView textAction;

  public ActivityTopicDetailBinding(@NonNull LinearLayout rootView, @NonNull View viewStatusBar, @NonNull TitleBarView viewTitleBar, @NonNull TopicDetailHeaderView viewHeader, @NonNull CommonWorkFilterView viewFilter, @NonNull TextView textAction) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.viewTitleBar = viewTitleBar;
    this.viewHeader = viewHeader;
    this.viewFilter = viewFilter;
    this.textAction = textAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all five lookups one failure exit. For example, a layout lacking
    // view_filter breaks out right after the header lookup, leaving id as R.id.view_filter.
    missingId: {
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

      id = R.id.view_header;
      TopicDetailHeaderView viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_filter;
      CommonWorkFilterView viewFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewFilter == null) {
        break missingId;
      }

      id = R.id.text_action;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      return new ActivityTopicDetailBinding((LinearLayout) rootView, viewStatusBar, viewTitleBar, viewHeader, viewFilter, textAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
