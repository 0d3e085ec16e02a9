/*
 * Provides typed references to view_common_detail_ai_work: a cover image, title, duration and
 * creation-time texts, a CommonPlaySolidView and a CommonWorkProgressView. The inflate overloads
 * create the tree and delegate to bind, which checks the six children in the order listed and
 * builds the binding only if none is missing. A missing child stops the search at once, so only
 * the first absent ID is reported even when later ones are missing too. The root is kept as a
 * plain View and returned by getRoot.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPlaySolidView;
import com.galnelio.createmusic.common.view.CommonWorkProgressView;

public final class ViewCommonDetailAiWorkBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final CommonPlaySolidView viewPlay;

  @NonNull
  public final CommonWorkProgressView viewProgress;

  public ViewCommonDetailAiWorkBinding(@NonNull View rootView, @NonNull ImageView imgCover, @NonNull TextView tvTitle, @NonNull TextView tvDuration, @NonNull TextView tvCreateTime, @NonNull CommonPlaySolidView viewPlay, @NonNull CommonWorkProgressView viewProgress) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvTitle = tvTitle;
    this.tvDuration = tvDuration;
    this.tvCreateTime = tvCreateTime;
    this.viewPlay = viewPlay;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonDetailAiWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the layout's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonDetailAiWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the layout's root, not parent; bind relies on
    // receiving that root.
    View root = inflater.inflate(R.layout.view_common_detail_ai_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonDetailAiWorkBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each null check breaks to the throw below with id still set to the ID
    // just searched.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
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

      return new ViewCommonDetailAiWorkBinding((View) rootView, imgCover, tvTitle, tvDuration, tvCreateTime, viewPlay, viewProgress);
    }
    // Example: if img_cover, tv_title and tv_duration resolve but tv_create_time does not,
    // view_play and view_progress are never searched and the message names tv_create_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
