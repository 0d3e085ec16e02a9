/*
 * Binds the view_publish_growth_overview layout: a LinearLayout root holding an ImageView, a
 * ProgressBar and five TextViews. inflate builds the tree and hands it to bind; bind can also wrap
 * a tree inflated elsewhere. Each child is looked up by id within this root, and the binding
 * exists only if all seven are found. The ids iv_icon, tv_title and tv_description are generic
 * names that other layouts, such as the growth reward item, also use. This is safe only because
 * each lookup is limited to the given root's descendants.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/** Binding for view_publish_growth_overview. */
public final class ViewPublishGrowthOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  /**
   * Bound from R.id.progress_bar, so the view there must be a ProgressBar or a subclass of it, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Kept separate from progressBar, so a caller that updates the bar's progress must also set this
   * text; the binding does not link the two.
   */
  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvDetail;

  public ViewPublishGrowthOverviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull ProgressBar progressBar, @NonNull TextView tvProgress, @NonNull TextView tvPublish, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvPublish = tvPublish;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishGrowthOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishGrowthOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. Adding the root happens below on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_publish_growth_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishGrowthOverviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order follows the field order. For example, if tv_progress and tv_detail are both
    // missing, the exception names tv_progress, because the block is left there.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a layout with a
      // different root type passes every lookup and then throws ClassCastException here.
      return new ViewPublishGrowthOverviewBinding((LinearLayout) rootView, ivIcon, tvTitle, tvDescription, progressBar, tvProgress, tvPublish, tvDetail);
    }
    // getResourceName maps the stored id to a readable name, such as
    // com.galnelio.createmusic:id/tv_publish, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
