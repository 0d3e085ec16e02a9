/*
 * Gives typed, final references to the title bar and refreshable list of the
 * activity_publish_growth_reward layout. The inflate overloads load the layout and pass its root
 * to bind, which resolves both views by id in order. It builds the binding only if both are found
 * and otherwise throws, naming the missing id.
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
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.weight.TitleBarView;

/** Binding for activity_publish_growth_reward. */
public final class ActivityPublishGrowthRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up first, so if both views are absent the error names title_bar.
   */
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final RefreshRecyclerView refreshRewards;

  /**
   * Assigns the three views unchanged; bind is the only path in this class that guarantees they
   * are non-null.
   */
  public ActivityPublishGrowthRewardBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull RefreshRecyclerView refreshRewards) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshRewards = refreshRewards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishGrowthRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishGrowthRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with attach always false, so the returned view is the layout root; when attaching is
    // asked, addView does it afterwards. A null parent with attachToParent true reaches addView on
    // null.
    View root = inflater.inflate(R.layout.activity_publish_growth_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishGrowthRewardBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still set to the failed lookup, which the code after the
    // block turns into a resource name.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.refresh_rewards;
      RefreshRecyclerView refreshRewards = ViewBindings.findChildViewById(rootView, id);
      if (refreshRewards == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be one, otherwise
      // ClassCastException is thrown here.
      return new ActivityPublishGrowthRewardBinding((LinearLayout) rootView, titleBar, refreshRewards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
