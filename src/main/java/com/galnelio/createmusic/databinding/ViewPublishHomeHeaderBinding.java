/*
 * Pairs the view_publish_home_header layout with typed references to its header view, growth
 * overview view and featured-work text, all under a LinearLayout root. Whichever inflate overload
 * is used, construction runs through bind, which requires all three children and throws otherwise.
 * The public fields are set once and never reassigned.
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
import com.galnelio.createmusic.market.view.PublishGrowthOverviewView;
import com.galnelio.createmusic.market.view.PublishHeaderView;

/** Binding for view_publish_home_header. */
public final class ViewPublishHomeHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PublishHeaderView headerView;

  @NonNull
  public final PublishGrowthOverviewView growthOverviewView;

  @NonNull
  public final TextView textFeaturedWork;

  public ViewPublishHomeHeaderBinding(@NonNull LinearLayout rootView, @NonNull PublishHeaderView headerView, @NonNull PublishGrowthOverviewView growthOverviewView, @NonNull TextView textFeaturedWork) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.growthOverviewView = growthOverviewView;
    this.textFeaturedWork = textFeaturedWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to derive layout params from, so the root's own
    // layout_* attributes are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_publish_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishHomeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_view;
      // The lookup result is assigned straight to PublishHeaderView. If the header_view element is
      // of another class, a ClassCastException is thrown here instead of the missing-view
      // exception.
      PublishHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.growth_overview_view;
      PublishGrowthOverviewView growthOverviewView = ViewBindings.findChildViewById(rootView, id);
      if (growthOverviewView == null) {
        break missingId;
      }

      id = R.id.text_featured_work;
      TextView textFeaturedWork = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturedWork == null) {
        break missingId;
      }

      return new ViewPublishHomeHeaderBinding((LinearLayout) rootView, headerView, growthOverviewView, textFeaturedWork);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies which
    // required child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
