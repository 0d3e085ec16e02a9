/*
 * Binds the holder_publish_growth_reward layout: a LinearLayout root with a text view and a
 * PublishGrowthRewardView. inflate creates the tree, bind finds both children by id and throws if
 * either is absent, and the constructor stores them.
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
import com.galnelio.createmusic.market.view.PublishGrowthRewardView;

/** Binding for holder_publish_growth_reward. */
public final class HolderPublishGrowthRewardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textRound;

  /**
   * Typed as the app's PublishGrowthRewardView, so the view with id reward_view must be of that
   * class for the assignment in bind to succeed.
   */
  @NonNull
  public final PublishGrowthRewardView rewardView;

  public HolderPublishGrowthRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView textRound, @NonNull PublishGrowthRewardView rewardView) {
    this.rootView = rootView;
    this.textRound = textRound;
    this.rewardView = rewardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPublishGrowthRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPublishGrowthRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. Attaching happens in addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_publish_growth_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderPublishGrowthRewardBinding bind(@NonNull View rootView) {
    int id;
    // text_round is checked first, so when both views are absent the message reports text_round.
    missingId: {
      id = R.id.text_round;
      TextView textRound = ViewBindings.findChildViewById(rootView, id);
      if (textRound == null) {
        break missingId;
      }

      id = R.id.reward_view;
      PublishGrowthRewardView rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      return new HolderPublishGrowthRewardBinding((LinearLayout) rootView, textRound, rewardView);
    }
    // getResourceName gives the full name: one ending in id/reward_view when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
