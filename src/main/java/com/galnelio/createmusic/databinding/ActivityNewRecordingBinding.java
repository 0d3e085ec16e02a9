/*
 * Binds the recording screen's fourteen child views: an animated background, a status bar spacer,
 * a title row with back button, title and lyric-edit label, a guide-sing view, a lyric controller,
 * an indicator container, a play row with its button, a voice view, a bottom view and a headset
 * tip. inflate builds the tree from activity_new_recording and passes it to bind. bind checks each
 * id in a fixed order and throws on the first one it cannot find. The root is kept as a plain View
 * and is never cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.work.view.GuideSingView;
import com.galnelio.createmusic.work.view.RecordingBottomView;
import com.galnelio.createmusic.work.view.RecordingIndicatorContainerView;
import com.galnelio.createmusic.work.view.RecordingLyricControllerView;
import com.galnelio.createmusic.work.view.RecordingVoiceView;

/**
 * Binding for activity_new_recording.
 */
public final class ActivityNewRecordingBinding implements ViewBinding {
  /**
   * Not cast, so any root class is accepted; a root that is not a ViewGroup has no children, so
   * the first lookup fails and view_bg_anim is reported.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View viewBgAnim;

  @NonNull
  public final View statusBarSpace;

  /**
   * Both the row containers and the views inside them are bound, so titleLayout with imgBack,
   * textTitle and textEditLyric, and playLayout with buttonPlay, all have to be present.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textEditLyric;

  @NonNull
  public final GuideSingView guideSingView;

  @NonNull
  public final RecordingLyricControllerView lyricController;

  @NonNull
  public final RecordingIndicatorContainerView indicatorContainer;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final AppCompatImageView buttonPlay;

  @NonNull
  public final RecordingVoiceView voiceView;

  @NonNull
  public final RecordingBottomView bottomView;

  @NonNull
  public final AppCompatTextView headsetTip;

  /**
   * Fifteen views in all, the root and the fourteen children; the argument order follows the order
   * of the lookups in bind.
   */
  public ActivityNewRecordingBinding(@NonNull View rootView, @NonNull View viewBgAnim, @NonNull View statusBarSpace, @NonNull LinearLayout titleLayout, @NonNull AppCompatImageView imgBack, @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textEditLyric, @NonNull GuideSingView guideSingView, @NonNull RecordingLyricControllerView lyricController, @NonNull RecordingIndicatorContainerView indicatorContainer, @NonNull LinearLayout playLayout, @NonNull AppCompatImageView buttonPlay, @NonNull RecordingVoiceView voiceView, @NonNull RecordingBottomView bottomView, @NonNull AppCompatTextView headsetTip) {
    this.rootView = rootView;
    this.viewBgAnim = viewBgAnim;
    this.statusBarSpace = statusBarSpace;
    this.titleLayout = titleLayout;
    this.imgBack = imgBack;
    this.textTitle = textTitle;
    this.textEditLyric = textEditLyric;
    this.guideSingView = guideSingView;
    this.lyricController = lyricController;
    this.indicatorContainer = indicatorContainer;
    this.playLayout = playLayout;
    this.buttonPlay = buttonPlay;
    this.voiceView = voiceView;
    this.bottomView = bottomView;
    this.headsetTip = headsetTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only on request; a true flag with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.activity_new_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRecordingBinding bind(@NonNull View rootView) {
    // Updated before each of the fourteen lookups, so when one of them breaks out it still holds
    // the id of the view that was not found.
    int id;
    // The lookup order matters only for reporting: if both guide_sing_view and headset_tip are
    // absent, guide_sing_view is named because it is checked first.
    missingId: {
      id = R.id.view_bg_anim;
      View viewBgAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewBgAnim == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_edit_lyric;
      AppCompatTextView textEditLyric = ViewBindings.findChildViewById(rootView, id);
      if (textEditLyric == null) {
        break missingId;
      }

      // A view with this id that is not a GuideSingView fails with ClassCastException on
      // assignment rather than breaking out.
      id = R.id.guide_sing_view;
      GuideSingView guideSingView = ViewBindings.findChildViewById(rootView, id);
      if (guideSingView == null) {
        break missingId;
      }

      id = R.id.lyric_controller;
      RecordingLyricControllerView lyricController = ViewBindings.findChildViewById(rootView, id);
      if (lyricController == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      RecordingIndicatorContainerView indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.play_layout;
      LinearLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.button_play;
      AppCompatImageView buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.voice_view;
      RecordingVoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      RecordingBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.headset_tip;
      AppCompatTextView headsetTip = ViewBindings.findChildViewById(rootView, id);
      if (headsetTip == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed, so no argument is null.
      return new ActivityNewRecordingBinding(rootView, viewBgAnim, statusBarSpace, titleLayout, imgBack, textTitle, textEditLyric, guideSingView, lyricController, indicatorContainer, playLayout, buttonPlay, voiceView, bottomView, headsetTip);
    }
    // The message names the resource, e.g. ending in id/headset_tip when only the last lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
