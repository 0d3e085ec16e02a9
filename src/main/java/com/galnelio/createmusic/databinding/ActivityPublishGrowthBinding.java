/*
 * Gives typed, final references to the seven views of the activity_publish_growth layout. As in
 * the other bindings, both inflate overloads route the inflated root into bind, which builds the
 * binding only when every required view is found. bind uses two kinds of lookup. The three custom
 * views are found by a search beneath the root, while layout_reward, layout_rule and tv_publish
 * are matched only among the root's direct children through ownChild. A failed lookup of either
 * kind ends in the same exception naming the missing id.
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
import com.galnelio.createmusic.market.view.PublishGrowthRoundRuleView;
import com.galnelio.createmusic.market.view.PublishGrowthTitleView;

/** Binding for activity_publish_growth. */
public final class ActivityPublishGrowthBinding implements ViewBinding {
  /**
   * Also the parent that ownChild scans, so its immediate children must include the two containers
   * and the publish text view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PublishGrowthTitleView titleView;

  @NonNull
  public final PublishGrowthOverviewView headerView;

  @NonNull
  public final PublishGrowthRoundRuleView roundRuleView;

  /**
   * Taken from the root's direct children, never from inside titleView or headerView, even where
   * an id there matches.
   */
  @NonNull
  public final LinearLayout layoutReward;

  @NonNull
  public final LinearLayout layoutRule;

  /**
   * Matched only among the root's own children, so a same-id view nested in a custom view cannot
   * be bound here by mistake.
   */
  @NonNull
  public final TextView tvPublish;

  /**
   * Holds the views exactly as bind resolved them and does no lookups of its own.
   */
  public ActivityPublishGrowthBinding(@NonNull LinearLayout rootView, @NonNull PublishGrowthTitleView titleView, @NonNull PublishGrowthOverviewView headerView, @NonNull PublishGrowthRoundRuleView roundRuleView, @NonNull LinearLayout layoutReward, @NonNull LinearLayout layoutRule, @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.headerView = headerView;
    this.roundRuleView = roundRuleView;
    this.layoutReward = layoutReward;
    this.layoutRule = layoutRule;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishGrowthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root carries no container layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached, so bind gets the
    // layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_publish_growth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishGrowthBinding bind(@NonNull View rootView) {
    int id;
    // The first three lookups search beneath the root; the last three switch to ownChild for the
    // reason given on that helper.
    missingId: {
      id = R.id.title_view;
      PublishGrowthTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.header_view;
      PublishGrowthOverviewView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.round_rule_view;
      PublishGrowthRoundRuleView roundRuleView = ViewBindings.findChildViewById(rootView, id);
      if (roundRuleView == null) {
        break missingId;
      }

      // From here on, a null from ownChild means no direct child has the id, and that sends
      // control to the error path with id set to the one just tried.
      id = R.id.layout_reward;
      LinearLayout layoutReward = ownChild(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.layout_rule;
      LinearLayout layoutRule = ownChild(rootView, id);
      if (layoutRule == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ownChild(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every constructor argument is non-null.
      return new ActivityPublishGrowthBinding((LinearLayout) rootView, titleView, headerView, roundRuleView, layoutReward, layoutRule, tvPublish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The title and overview views contain their own layout_reward and tv_publish, which a depth-first
   * lookup would find first; the screen's list containers and button are the root's direct children.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T ownChild(View rootView, int id) {
    // Casts without checking; a root that is not a ViewGroup throws ClassCastException here,
    // before bind's own LinearLayout cast is reached.
    android.view.ViewGroup root = (android.view.ViewGroup) rootView;
    // Visits immediate children in layout order and returns the first match. With two direct
    // children sharing an id, the earlier one wins and the later one is ignored.
    for (int i = 0; i < root.getChildCount(); i++) {
      if (root.getChildAt(i).getId() == id) {
        // The unchecked cast to T is erased to View, so a child of the wrong type shows up as
        // ClassCastException at the caller's assignment rather than here.
        return (T) root.getChildAt(i);
      }
    }
    return null;
  }
}
