/*
 * Holds the views of view_common_publish_cover, whose root is a ConstraintLayout: a cover image, a
 * title text, btnChangeCover and btnAiCover texts, a ProgressBar, a textGenerating text and a
 * plain View named viewLoadingMask. The inflate overloads build the tree and pass it to bind. bind
 * finds the seven children in order, then casts the root and builds the binding. Any missing child
 * stops the search and is reported by resource name in a NullPointerException. getRoot returns the
 * ConstraintLayout type directly.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

public final class ViewCommonPublishCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as TextView although named as a button, so the layout's btn_change_cover view must be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView btnChangeCover;

  @NonNull
  public final TextView btnAiCover;

  @NonNull
  public final ProgressBar progressCover;

  @NonNull
  public final TextView textGenerating;

  /**
   * Plain View, so no particular widget class is required for view_loading_mask.
   */
  @NonNull
  public final View viewLoadingMask;

  public ViewCommonPublishCoverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCover, @NonNull TextView textTitle, @NonNull TextView btnChangeCover, @NonNull TextView btnAiCover, @NonNull ProgressBar progressCover, @NonNull TextView textGenerating, @NonNull View viewLoadingMask) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.textTitle = textTitle;
    this.btnChangeCover = btnChangeCover;
    this.btnAiCover = btnAiCover;
    this.progressCover = progressCover;
    this.textGenerating = textGenerating;
    this.viewLoadingMask = viewLoadingMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonPublishCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPublishCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the inflated ConstraintLayout; the optional attach
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_common_publish_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPublishCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.btn_change_cover;
      TextView btnChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCover == null) {
        break missingId;
      }

      id = R.id.btn_ai_cover;
      TextView btnAiCover = ViewBindings.findChildViewById(rootView, id);
      if (btnAiCover == null) {
        break missingId;
      }

      id = R.id.progress_cover;
      ProgressBar progressCover = ViewBindings.findChildViewById(rootView, id);
      if (progressCover == null) {
        break missingId;
      }

      id = R.id.text_generating;
      TextView textGenerating = ViewBindings.findChildViewById(rootView, id);
      if (textGenerating == null) {
        break missingId;
      }

      id = R.id.view_loading_mask;
      View viewLoadingMask = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingMask == null) {
        break missingId;
      }

      // Because the cast comes after all lookups, a root that is not a ConstraintLayout only
      // surfaces as ClassCastException once every child has been found.
      return new ViewCommonPublishCoverBinding((ConstraintLayout) rootView, imgCover, textTitle, btnChangeCover, btnAiCover, progressCover, textGenerating, viewLoadingMask);
    }
    // For example, if img_cover through btn_ai_cover resolve but progress_cover does not, id is
    // R.id.progress_cover here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
