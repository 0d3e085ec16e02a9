/*
 * Binds the song-trimming screen: two waveform views, play, replay and return buttons, a save
 * button and its container, a retry label, a spacer and the title bar. inflate builds the tree
 * from activity_music_trim and passes it to bind, which looks up all ten children by id under a
 * ConstraintLayout root. The lookups run in a fixed order, and the first absent view stops the
 * process with a NullPointerException. The two waveform fields share one class and differ only in
 * the id they are bound from.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.MusicTrimWaveformView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_music_trim: trim an AI song (zoomed and overview waveforms, play / replay / return, save).
 */
public final class ActivityMusicTrimBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so that must be the class of the layout's root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Play and pause share this one view, so any toggling between the two states happens in whatever
   * code uses the binding.
   */
  @NonNull
  public final AppCompatImageView btnPlayPause;

  @NonNull
  public final AppCompatImageView btnReplay;

  @NonNull
  public final AppCompatImageView btnReturn;

  /**
   * Kept separately from layoutSave, which contains it by name; both must exist under the root for
   * bind to succeed.
   */
  @NonNull
  public final AppCompatTextView btnSave;

  @NonNull
  public final LinearLayout layoutSave;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AppCompatTextView tvRetry;

  /**
   * Bound from view_overview_waveform; viewZoomedWaveform has the same class, so swapping the two
   * ids in the layout would still bind without any error.
   */
  @NonNull
  public final MusicTrimWaveformView viewOverviewWaveform;

  /**
   * Stored as a plain View, so any view class is accepted for view_spacer.
   */
  @NonNull
  public final View viewSpacer;

  @NonNull
  public final MusicTrimWaveformView viewZoomedWaveform;

  public ActivityMusicTrimBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnPlayPause, @NonNull AppCompatImageView btnReplay, @NonNull AppCompatImageView btnReturn, @NonNull AppCompatTextView btnSave, @NonNull LinearLayout layoutSave, @NonNull TitleBarView titleBar, @NonNull AppCompatTextView tvRetry, @NonNull MusicTrimWaveformView viewOverviewWaveform, @NonNull View viewSpacer, @NonNull MusicTrimWaveformView viewZoomedWaveform) {
    this.rootView = rootView;
    this.btnPlayPause = btnPlayPause;
    this.btnReplay = btnReplay;
    this.btnReturn = btnReturn;
    this.btnSave = btnSave;
    this.layoutSave = layoutSave;
    this.titleBar = titleBar;
    this.tvRetry = tvRetry;
    this.viewOverviewWaveform = viewOverviewWaveform;
    this.viewSpacer = viewSpacer;
    this.viewZoomedWaveform = viewZoomedWaveform;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicTrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an optional manual add; attachToParent true with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.activity_music_trim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicTrimBinding bind(@NonNull View rootView) {
    // Follows the lookup in progress so that, for example, a missing retry label leaves it set to
    // R.id.tv_retry for the error message.
    int id;
    missingId: {
      // The order of the ten lookups decides which missing id is reported when several are absent;
      // the first one in this order wins.
      id = R.id.btn_play_pause;
      AppCompatImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_replay;
      AppCompatImageView btnReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnReplay == null) {
        break missingId;
      }

      id = R.id.btn_return;
      AppCompatImageView btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.layout_save;
      LinearLayout layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      AppCompatTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Only presence is checked; a view of the wrong class under this id fails with
      // ClassCastException on assignment instead.
      id = R.id.view_overview_waveform;
      MusicTrimWaveformView viewOverviewWaveform = ViewBindings.findChildViewById(rootView, id);
      if (viewOverviewWaveform == null) {
        break missingId;
      }

      id = R.id.view_spacer;
      View viewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacer == null) {
        break missingId;
      }

      id = R.id.view_zoomed_waveform;
      MusicTrimWaveformView viewZoomedWaveform = ViewBindings.findChildViewById(rootView, id);
      if (viewZoomedWaveform == null) {
        break missingId;
      }

      // Every argument is non-null at this point, since each lookup above either succeeded or
      // broke out.
      return new ActivityMusicTrimBinding((ConstraintLayout) rootView, btnPlayPause, btnReplay, btnReturn, btnSave, layoutSave, titleBar, tvRetry, viewOverviewWaveform, viewSpacer, viewZoomedWaveform);
    }
    // The resource name appears in the message, e.g. one ending in id/view_zoomed_waveform when
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
