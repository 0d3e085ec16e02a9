/*
 * Holds the earnings-detail screen's views as final fields: a title bar, an update-time text, a
 * refreshable list, a progress bar and a second text view. The inflate overloads inflate the
 * layout and hand its root to bind. bind searches beneath the root for five ids in a fixed order
 * and returns a binding only when all of them exist; otherwise it throws a NullPointerException
 * carrying the name of the first missing id.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_earnings_detail.
 */
public final class ActivityEarningsDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textGoMarket;

  /**
   * Assigns without checks; bind is what guarantees that the arguments are non-null.
   */
  public ActivityEarningsDetailBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull TextView tvUpdateTime, @NonNull RefreshRecyclerView refreshRecyclerView, @NonNull ProgressBar progressLoading, @NonNull TextView textGoMarket) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvUpdateTime = tvUpdateTime;
    this.refreshRecyclerView = refreshRecyclerView;
    this.progressLoading = progressLoading;
    this.textGoMarket = textGoMarket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarningsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarningsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView hands the same root to bind for either
    // flag value; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_earnings_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEarningsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the error code below, with id still set to the lookup
    // that failed; for example, R.id.progress_loading when only that view is absent.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.refresh_recycler_view;
      RefreshRecyclerView refreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.text_go_market;
      TextView textGoMarket = ViewBindings.findChildViewById(rootView, id);
      if (textGoMarket == null) {
        break missingId;
      }

      // The cast runs after every child is found, so the layout root must be a LinearLayout or a
      // ClassCastException follows.
      return new ActivityEarningsDetailBinding((LinearLayout) rootView, titleBar, tvUpdateTime, refreshRecyclerView, progressLoading, textGoMarket);
    }
    // Resolves the numeric id to its resource name for the message; the exception is a
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
