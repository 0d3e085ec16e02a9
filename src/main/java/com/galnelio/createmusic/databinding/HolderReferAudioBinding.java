/*
 * Binds the holder_refer_audio layout: a LinearLayout root with a play image, title, creation-time
 * and text_use texts, and a ReferAudioWaveformView. Inflation always ends in bind, and bind can
 * also wrap an existing tree. bind finds the five children in order and throws a
 * NullPointerException naming the first absent one, so a constructed binding has every field set.
 * The widget fields use the AppCompat types the layout declares, and the waveform field uses that
 * view's own class.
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
import com.galnelio.createmusic.createcenter.view.ReferAudioWaveformView;

/**
 * Binding for holder_refer_audio.
 */
public final class HolderReferAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textCreateTime;

  @NonNull
  public final AppCompatTextView textUse;

  /**
   * Typed as ReferAudioWaveformView, so the layout must declare that class for waveform_view or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ReferAudioWaveformView waveformView;

  public HolderReferAudioBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivPlay, @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textCreateTime, @NonNull AppCompatTextView textUse, @NonNull ReferAudioWaveformView waveformView) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.textTitle = textTitle;
    this.textCreateTime = textCreateTime;
    this.textUse = textUse;
    this.waveformView = waveformView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderReferAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_* attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderReferAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than passed on, so the returned view stays the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.holder_refer_audio, parent, false);
    // When this is true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderReferAudioBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names exactly the view that was not
    // found; the order iv_play, text_title, text_create_time, text_use, waveform_view decides
    // which is reported when several are absent.
    missingId: {
      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_create_time;
      AppCompatTextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textCreateTime == null) {
        break missingId;
      }

      id = R.id.text_use;
      AppCompatTextView textUse = ViewBindings.findChildViewById(rootView, id);
      if (textUse == null) {
        break missingId;
      }

      id = R.id.waveform_view;
      ReferAudioWaveformView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type throws ClassCastException here.
      return new HolderReferAudioBinding((LinearLayout) rootView, ivPlay, textTitle, textCreateTime, textUse, waveformView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
