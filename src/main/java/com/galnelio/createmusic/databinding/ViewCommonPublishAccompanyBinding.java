/*
 * Gives typed access to the views of view_common_publish_accompany: a cover image, a plain View
 * named viewReplaceCover, title, genre and duration texts, a CommonPlaySolidView and a
 * CommonWorkProgressView. inflate builds the tree and hands its root to bind, which looks up the
 * seven children in a fixed order and constructs the binding only when all exist. The first
 * missing child ends the search, and its ID's resource name goes into the thrown
 * NullPointerException. The root is kept as a plain View.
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

public final class ViewCommonPublishAccompanyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView cover;

  /**
   * Typed as View, so whatever widget carries view_replace_cover in the layout is accepted without
   * a cast failure.
   */
  @NonNull
  public final View viewReplaceCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final CommonPlaySolidView sPlayerButton;

  @NonNull
  public final CommonWorkProgressView waveformView;

  public ViewCommonPublishAccompanyBinding(@NonNull View rootView, @NonNull ImageView cover, @NonNull View viewReplaceCover, @NonNull TextView tvTitle, @NonNull TextView tvGenre, @NonNull TextView tvDuration, @NonNull CommonPlaySolidView sPlayerButton, @NonNull CommonWorkProgressView waveformView) {
    this.rootView = rootView;
    this.cover = cover;
    this.viewReplaceCover = viewReplaceCover;
    this.tvTitle = tvTitle;
    this.tvGenre = tvGenre;
    this.tvDuration = tvDuration;
    this.sPlayerButton = sPlayerButton;
    this.waveformView = waveformView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonPublishAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPublishAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the new root; with true it would return parent, and bind
    // would look in the wrong tree.
    View root = inflater.inflate(R.layout.view_common_publish_accompany, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPublishAccompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.view_replace_cover;
      View viewReplaceCover = ViewBindings.findChildViewById(rootView, id);
      if (viewReplaceCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // s_player_button and waveform_view are assigned to CommonPlaySolidView and
      // CommonWorkProgressView; a layout using other classes under these IDs fails at these
      // assignments.
      id = R.id.s_player_button;
      CommonPlaySolidView sPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (sPlayerButton == null) {
        break missingId;
      }

      id = R.id.waveform_view;
      CommonWorkProgressView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      return new ViewCommonPublishAccompanyBinding((View) rootView, cover, viewReplaceCover, tvTitle, tvGenre, tvDuration, sPlayerButton, waveformView);
    }
    // Example: cover is found but view_replace_cover is missing, so id is R.id.view_replace_cover
    // and the five later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
