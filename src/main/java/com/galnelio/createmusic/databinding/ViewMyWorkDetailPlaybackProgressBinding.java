/*
 * Binds view_my_work_detail_playback_progress: a current-time label, a seek bar, and a total-time
 * label. The inflate overloads delegate to bind after inflating, and bind resolves the three
 * children left to right. The object then exposes them as final fields, which callers use to
 * update position and duration. Formatting times and wiring seek callbacks happen outside this
 * class.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_my_work_detail_playback_progress.
 */
public final class ViewMyWorkDetailPlaybackProgressBinding implements ViewBinding {
  /**
   * Stored as plain View, so the layout's root element may be of any type without a cast failing
   * in bind.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView tvCurrentTime;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvTotalTime;

  public ViewMyWorkDetailPlaybackProgressBinding(@NonNull View rootView, @NonNull AppCompatTextView tvCurrentTime, @NonNull AppCompatSeekBar seekBar, @NonNull AppCompatTextView tvTotalTime) {
    this.rootView = rootView;
    this.tvCurrentTime = tvCurrentTime;
    this.seekBar = seekBar;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyWorkDetailPlaybackProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyWorkDetailPlaybackProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters. It is attached afterwards
    // only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_my_work_detail_playback_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyWorkDetailPlaybackProgressBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error raised after the labelled block names the first of the
    // three ids that was missing.
    int id;
    missingId: {
      id = R.id.tv_current_time;
      AppCompatTextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      AppCompatTextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Reached only after tv_current_time, seek_bar and tv_total_time were all found, in that
      // order.
      return new ViewMyWorkDetailPlaybackProgressBinding(rootView, tvCurrentTime, seekBar, tvTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
