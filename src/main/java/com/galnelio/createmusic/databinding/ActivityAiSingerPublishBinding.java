/*
 * Binds activity_ai_singer_publish, a FrameLayout-rooted screen holding a FrameLayout, a
 * TitleBarView, a RecordingLyricScrollView, a plain View, three images, a CommonPlayProgressView,
 * two seek bars, two texts and an AiSingerLoadingView. bind resolves thirteen children in
 * declaration order, beginning with fl_title and ending with view_loading, and builds the binding
 * only when all are found. The inflate overloads create the tree and always finish in bind, so
 * every path to an instance goes through the same checks.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPlayProgressView;
import com.galnelio.createmusic.createcenter.view.AiSingerLoadingView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.work.view.RecordingLyricScrollView;

/**
 * Binding for activity_ai_singer_publish: AI singer result (lyric scroll, volumes, progress, play controls, sing/publish buttons, loading overlay).
 */
public final class ActivityAiSingerPublishBinding implements ViewBinding {
  /**
   * Returned by getRoot and filled by casting the view given to bind, so the layout's root must be
   * a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  /**
   * Matches R.id.rl, the id bind uses to fill it.
   */
  @NonNull
  public final TitleBarView rl;

  @NonNull
  public final RecordingLyricScrollView lrcFloatLayout;

  /**
   * Plain View type, so bind accepts any view class under effect_view.
   */
  @NonNull
  public final View effectView;

  @NonNull
  public final AppCompatImageView ivDisc;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivExit;

  @NonNull
  public final CommonPlayProgressView tpp;

  /**
   * sbAccompany and sbMic are separate seek bars found by sb_accompany and sb_mic. Swapping those
   * ids in the layout would swap which control each field refers to.
   */
  @NonNull
  public final AppCompatSeekBar sbAccompany;

  @NonNull
  public final AppCompatSeekBar sbMic;

  @NonNull
  public final AppCompatTextView textSing;

  @NonNull
  public final AppCompatTextView textPublish;

  @NonNull
  public final AiSingerLoadingView viewLoading;

  /**
   * Fourteen arguments are stored in place without checks; their order must line up with bind's
   * constructor call.
   */
  public ActivityAiSingerPublishBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTitle, @NonNull TitleBarView rl, @NonNull RecordingLyricScrollView lrcFloatLayout, @NonNull View effectView, @NonNull AppCompatImageView ivDisc, @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivExit, @NonNull CommonPlayProgressView tpp, @NonNull AppCompatSeekBar sbAccompany, @NonNull AppCompatSeekBar sbMic, @NonNull AppCompatTextView textSing, @NonNull AppCompatTextView textPublish, @NonNull AiSingerLoadingView viewLoading) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.rl = rl;
    this.lrcFloatLayout = lrcFloatLayout;
    this.effectView = effectView;
    this.ivDisc = ivDisc;
    this.ivPlay = ivPlay;
    this.ivExit = ivExit;
    this.tpp = tpp;
    this.sbAccompany = sbAccompany;
    this.sbMic = sbMic;
    this.textSing = textSing;
    this.textPublish = textPublish;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and no attachment.
   */
  @NonNull
  public static ActivityAiSingerPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiSingerPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the result is always the layout root that bind
    // searches.
    View root = inflater.inflate(R.layout.activity_ai_singer_publish, parent, false);
    // parent has to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first null lookup. For example, with tpp and sb_mic both absent, fl_title through
   * iv_exit succeed, tpp fails, and the two seek bars are never looked up.
   */
  @NonNull
  public static ActivityAiSingerPublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before every lookup, so a break leaves it pointing at the failed view.
      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.rl;
      TitleBarView rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.lrc_float_layout;
      RecordingLyricScrollView lrcFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (lrcFloatLayout == null) {
        break missingId;
      }

      id = R.id.effect_view;
      View effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.iv_disc;
      AppCompatImageView ivDisc = ViewBindings.findChildViewById(rootView, id);
      if (ivDisc == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      AppCompatImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.tpp;
      CommonPlayProgressView tpp = ViewBindings.findChildViewById(rootView, id);
      if (tpp == null) {
        break missingId;
      }

      id = R.id.sb_accompany;
      AppCompatSeekBar sbAccompany = ViewBindings.findChildViewById(rootView, id);
      if (sbAccompany == null) {
        break missingId;
      }

      id = R.id.sb_mic;
      AppCompatSeekBar sbMic = ViewBindings.findChildViewById(rootView, id);
      if (sbMic == null) {
        break missingId;
      }

      id = R.id.text_sing;
      AppCompatTextView textSing = ViewBindings.findChildViewById(rootView, id);
      if (textSing == null) {
        break missingId;
      }

      id = R.id.text_publish;
      AppCompatTextView textPublish = ViewBindings.findChildViewById(rootView, id);
      if (textPublish == null) {
        break missingId;
      }

      id = R.id.view_loading;
      AiSingerLoadingView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned views.
      return new ActivityAiSingerPublishBinding((FrameLayout) rootView, flTitle, rl, lrcFloatLayout, effectView, ivDisc, ivPlay, ivExit, tpp, sbAccompany, sbMic, textSing, textPublish, viewLoading);
    }
    // Resolves the failing id to its resource name so the NullPointerException message names the
    // view; in the example above, that is tpp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
