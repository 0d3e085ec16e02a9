/*
 * Binds the view_ai_flaws_player layout, a LinearLayout with a cover image, title, current time,
 * seek bar, total time and play image. The two inflate overloads produce the tree and pass it to
 * bind. bind finds all six views or throws, so a returned binding never has a null field.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_ai_flaws_player.
 */
public final class ViewAiFlawsPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageCover;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textCurrentTime;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView textTotalTime;

  @NonNull
  public final AppCompatImageView imagePlay;

  /**
   * The constructor only stores references and does not check them. Direct callers must pass views
   * from one tree themselves; bind always does.
   */
  public ViewAiFlawsPlayerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageCover, @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textCurrentTime, @NonNull AppCompatSeekBar seekBar, @NonNull AppCompatTextView textTotalTime, @NonNull AppCompatImageView imagePlay) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.textTitle = textTitle;
    this.textCurrentTime = textCurrentTime;
    this.seekBar = seekBar;
    this.textTotalTime = textTotalTime;
    this.imagePlay = imagePlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root then gets no layout params from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static ViewAiFlawsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiFlawsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_flaws_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from image_cover through image_play. The seek bar is requested as an
   * AppCompatSeekBar, so a view with the seek_bar id of another type fails with a
   * ClassCastException rather than the missing-view message. Likewise, the root must be a
   * LinearLayout.
   */
  @NonNull
  public static ViewAiFlawsPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_cover;
      AppCompatImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_current_time;
      AppCompatTextView textCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTime == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text_total_time;
      AppCompatTextView textTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (textTotalTime == null) {
        break missingId;
      }

      id = R.id.image_play;
      AppCompatImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      return new ViewAiFlawsPlayerBinding((LinearLayout) rootView, imageCover, textTitle, textCurrentTime, seekBar, textTotalTime, imagePlay);
    }
    // The id left over from the aborted sequence names the first view not found. For a missing
    // text_total_time, the first four views are found and image_play is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
