/*
 * Wraps view_common_playback_progress, whose root is a LinearLayout, and holds its play/pause
 * image, current-time and total-time texts and SeekBar. inflate builds the tree, and bind looks up
 * the four children in order and casts the root to LinearLayout. The binding exists only when all
 * four are present; otherwise a NullPointerException names the first missing ID. getRoot returns
 * the LinearLayout type, so callers need no cast.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

public final class ViewCommonPlaybackProgressBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so binding a tree whose root is another class throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTimeText;

  public ViewCommonPlaybackProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView playPauseButton, @NonNull TextView currentTimeText, @NonNull SeekBar seekBar, @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.playPauseButton = playPauseButton;
    this.currentTimeText = currentTimeText;
    this.seekBar = seekBar;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonPlaybackProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPlaybackProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own view; parent, if any, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.view_common_playback_progress, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPlaybackProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.current_time_text;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.total_time_text;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast runs last, so a missing child is
      // reported before any mismatch in the root's type.
      return new ViewCommonPlaybackProgressBinding((LinearLayout) rootView, playPauseButton, currentTimeText, seekBar, totalTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
