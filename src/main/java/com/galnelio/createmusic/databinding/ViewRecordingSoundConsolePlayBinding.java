/*
 * Gives typed access to the four controls of the view_recording_sound_console_play layout: a play
 * image, two time texts and a seek bar. A caller gets an instance from either inflate overload,
 * which builds the view tree and passes its root to bind, or from bind directly on an existing
 * tree. bind checks the IDs in field order and either returns a full binding or throws, so no
 * half-filled instance can exist.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_recording_sound_console_play.
 */
public final class ViewRecordingSoundConsolePlayBinding implements ViewBinding {
  /**
   * Held as a plain View; bind passes the root through without a cast, so a root of any class is
   * accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView imagePlay;

  @NonNull
  public final AppCompatTextView textCurrentTime;

  @NonNull
  public final AppCompatSeekBar seekbarPlay;

  @NonNull
  public final AppCompatTextView textTotalTime;

  public ViewRecordingSoundConsolePlayBinding(@NonNull View rootView, @NonNull AppCompatImageView imagePlay, @NonNull AppCompatTextView textCurrentTime, @NonNull AppCompatSeekBar seekbarPlay, @NonNull AppCompatTextView textTotalTime) {
    this.rootView = rootView;
    this.imagePlay = imagePlay;
    this.textCurrentTime = textCurrentTime;
    this.seekbarPlay = seekbarPlay;
    this.textTotalTime = textTotalTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordingSoundConsolePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordingSoundConsolePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recording_sound_console_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordingSoundConsolePlayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and reaches the
    // error path below.
    int id;
    missingId: {
      id = R.id.image_play;
      AppCompatImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.text_current_time;
      AppCompatTextView textCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTime == null) {
        break missingId;
      }

      id = R.id.seekbar_play;
      AppCompatSeekBar seekbarPlay = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPlay == null) {
        break missingId;
      }

      id = R.id.text_total_time;
      AppCompatTextView textTotalTime = ViewBindings.findChildViewById(rootView, id);
      // text_total_time is checked last, so it is reported only when the three views before it
      // were found.
      if (textTotalTime == null) {
        break missingId;
      }

      return new ViewRecordingSoundConsolePlayBinding(rootView, imagePlay, textCurrentTime, seekbarPlay, textTotalTime);
    }
    // Reached only through a break; a successful pass returns from inside the block first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
