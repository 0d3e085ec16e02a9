/*
 * Binds the singer item layout, whose root must be a LinearLayout, to its avatar, progress bar,
 * play icon and name views. inflate creates the hierarchy without attaching it by default and
 * hands the root to bind. bind finds the four children by id and either returns the binding or
 * throws naming the first missing id.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for holder_ai_music_singer.
 */
public final class HolderAiMusicSingerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout rather than View, so getRoot returns the concrete type and callers need
   * no cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivSingerAvatar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatTextView tvSingerName;

  public HolderAiMusicSingerBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivSingerAvatar, @NonNull ProgressBar progressBar, @NonNull AppCompatImageView ivPlay, @NonNull AppCompatTextView tvSingerName) {
    this.rootView = rootView;
    this.ivSingerAvatar = ivSingerAvatar;
    this.progressBar = progressBar;
    this.ivPlay = ivPlay;
    this.tvSingerName = tvSingerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderAiMusicSingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderAiMusicSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToRoot false, the root gets layout params for parent while
    // staying detached; addView below does the attaching only if asked.
    View root = inflater.inflate(R.layout.holder_ai_music_singer, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderAiMusicSingerBinding bind(@NonNull View rootView) {
    int id;
    // Stores each id before its search; a miss breaks out with id still set to the view that
    // failed, and the remaining lookups are skipped.
    missingId: {
      id = R.id.iv_singer_avatar;
      ShapeableImageView ivSingerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSingerAvatar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of another class fails here with
      // ClassCastException rather than with the missing-view message.
      return new HolderAiMusicSingerBinding((LinearLayout) rootView, ivSingerAvatar, progressBar, ivPlay, tvSingerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
