/*
 * Holds the views of the fragment_ai_music_record layout: a plain View under status_bar_view, a
 * title bar, text fields, a waveform view, button views with a Lottie animation, and a loading
 * overlay. Callers obtain it through an inflate overload or by passing an inflated root to bind.
 * bind resolves thirteen required children in declaration order. Any absent child aborts
 * construction with a NullPointerException that names it, so every field of a built binding is
 * non-null and fixed.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.LoadingOverlayView;
import com.galnelio.createmusic.createcenter.view.AiMusicRecordWaveformView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for fragment_ai_music_record: record a melody / voice (lyric prompt, waveform, record controls).
 */
public final class FragmentAiMusicRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under status_bar_view, and callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AppCompatTextView lyricText;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AiMusicRecordWaveformView waveformView;

  @NonNull
  public final AppCompatTextView btnRollback;

  @NonNull
  public final AppCompatTextView btnPlay;

  /**
   * A LottieAnimationView from the Lottie library; bind fails with ClassCastException if
   * record_anim holds another class.
   */
  @NonNull
  public final LottieAnimationView recordAnim;

  @NonNull
  public final AppCompatImageView btnRecord;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnComplete;

  /**
   * A LoadingOverlayView here, unlike the recharge binding, where the same loading_view id is
   * bound as an AiMusicLoadingView.
   */
  @NonNull
  public final LoadingOverlayView loadingView;

  /**
   * Stores each argument as-is; bind calls it only after every lookup has succeeded.
   */
  public FragmentAiMusicRecordBinding(@NonNull FrameLayout rootView, @NonNull View statusBarView, @NonNull TitleBarView titleBar, @NonNull AppCompatTextView lyricText, @NonNull AppCompatTextView tipText, @NonNull AppCompatTextView timeText, @NonNull AiMusicRecordWaveformView waveformView, @NonNull AppCompatTextView btnRollback, @NonNull AppCompatTextView btnPlay, @NonNull LottieAnimationView recordAnim, @NonNull AppCompatImageView btnRecord, @NonNull AppCompatTextView btnDelete, @NonNull AppCompatTextView btnComplete, @NonNull LoadingOverlayView loadingView) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.titleBar = titleBar;
    this.lyricText = lyricText;
    this.tipText = tipText;
    this.timeText = timeText;
    this.waveformView = waveformView;
    this.btnRollback = btnRollback;
    this.btnPlay = btnPlay;
    this.recordAnim = recordAnim;
    this.btnRecord = btnRecord;
    this.btnDelete = btnDelete;
    this.btnComplete = btnComplete;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiMusicRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false so the returned view is the layout root, which bind then casts
    // to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_ai_music_record, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiMusicRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first. On a null result the break skips the rest, including the
    // constructor call, and leaves id on the first missing view. For example, if waveform_view is
    // absent, btn_rollback and the later ids are never searched.
    missingId: {
      id = R.id.status_bar_view;
      // findChildViewById searches below rootView, so a root that itself carries status_bar_view
      // would not satisfy this lookup.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.lyric_text;
      AppCompatTextView lyricText = ViewBindings.findChildViewById(rootView, id);
      if (lyricText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.time_text;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.waveform_view;
      // A found view of another class throws ClassCastException at this assignment instead of
      // breaking out.
      AiMusicRecordWaveformView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      id = R.id.btn_rollback;
      AppCompatTextView btnRollback = ViewBindings.findChildViewById(rootView, id);
      if (btnRollback == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatTextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.record_anim;
      LottieAnimationView recordAnim = ViewBindings.findChildViewById(rootView, id);
      if (recordAnim == null) {
        break missingId;
      }

      id = R.id.btn_record;
      AppCompatImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      AppCompatTextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingOverlayView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a FrameLayout, even after
      // all lookups passed.
      return new FragmentAiMusicRecordBinding((FrameLayout) rootView, statusBarView, titleBar, lyricText, tipText, timeText, waveformView, btnRollback, btnPlay, recordAnim, btnRecord, btnDelete, btnComplete, loadingView);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
