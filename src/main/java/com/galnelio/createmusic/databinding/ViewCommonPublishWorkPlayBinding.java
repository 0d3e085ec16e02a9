/*
 * Binds view_common_publish_work_play, rooted in a ConstraintLayout, and exposes its cover image,
 * a plain View named viewReplaceCover, work-title and duration texts, a CommonPlaySolidView and a
 * CommonWorkProgressView. inflate creates the tree, and bind looks up the six children in a fixed
 * order before casting the root and constructing the binding. If any child is absent, bind stops
 * there and throws a NullPointerException carrying that ID's resource name. Several IDs also occur
 * in other layouts; each lookup is scoped to the given root.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPlaySolidView;
import com.galnelio.createmusic.common.view.CommonWorkProgressView;

public final class ViewCommonPublishWorkPlayBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; getRoot returns this
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final View viewReplaceCover;

  @NonNull
  public final TextView textWorkTitle;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final CommonPlaySolidView viewPlay;

  @NonNull
  public final CommonWorkProgressView viewProgress;

  public ViewCommonPublishWorkPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCover, @NonNull View viewReplaceCover, @NonNull TextView textWorkTitle, @NonNull TextView textDuration, @NonNull CommonPlaySolidView viewPlay, @NonNull CommonWorkProgressView viewProgress) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.viewReplaceCover = viewReplaceCover;
    this.textWorkTitle = textWorkTitle;
    this.textDuration = textDuration;
    this.viewPlay = viewPlay;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonPublishWorkPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPublishWorkPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root instead of parent, so bind always
    // receives this layout's root.
    View root = inflater.inflate(R.layout.view_common_publish_work_play, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPublishWorkPlayBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break carries the failing ID to the message code
    // below.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.view_replace_cover;
      View viewReplaceCover = ViewBindings.findChildViewById(rootView, id);
      if (viewReplaceCover == null) {
        break missingId;
      }

      id = R.id.text_work_title;
      TextView textWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWorkTitle == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.view_play;
      CommonPlaySolidView viewPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewPlay == null) {
        break missingId;
      }

      id = R.id.view_progress;
      CommonWorkProgressView viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      return new ViewCommonPublishWorkPlayBinding((ConstraintLayout) rootView, imgCover, viewReplaceCover, textWorkTitle, textDuration, viewPlay, viewProgress);
    }
    // Example: img_cover and view_replace_cover are found but text_work_title is missing, so id is
    // R.id.text_work_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
