/*
 * Collects the five children of the view_recording_voice_aligning layout into final fields: a time
 * text, two images, a FrameLayout and a VoiceAligningView. Both inflate overloads end in bind,
 * which is also the entry point for an already inflated tree. bind resolves IDs one by one and
 * stops at the first absent view with a NullPointerException carrying that view's resource name.
 * No state is held beyond these references, and they are never reassigned.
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
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.record.view.VoiceAligningView;

/**
 * Binding for view_recording_voice_aligning.
 */
public final class ViewRecordingVoiceAligningBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView textAligningTime;

  @NonNull
  public final AppCompatImageView imageAdvance;

  @NonNull
  public final FrameLayout layoutRuling;

  @NonNull
  public final VoiceAligningView voiceAligningView;

  @NonNull
  public final AppCompatImageView imageDelay;

  public ViewRecordingVoiceAligningBinding(@NonNull View rootView, @NonNull AppCompatTextView textAligningTime, @NonNull AppCompatImageView imageAdvance, @NonNull FrameLayout layoutRuling, @NonNull VoiceAligningView voiceAligningView, @NonNull AppCompatImageView imageDelay) {
    this.rootView = rootView;
    this.textAligningTime = textAligningTime;
    this.imageAdvance = imageAdvance;
    this.layoutRuling = layoutRuling;
    this.voiceAligningView = voiceAligningView;
    this.imageDelay = imageDelay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordingVoiceAligningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordingVoiceAligningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recording_voice_aligning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordingVoiceAligningBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's parameter order. For example, if both layout_ruling and
    // image_delay are missing, the message names layout_ruling, because it is tried third and
    // image_delay fifth.
    missingId: {
      id = R.id.text_aligning_time;
      AppCompatTextView textAligningTime = ViewBindings.findChildViewById(rootView, id);
      if (textAligningTime == null) {
        break missingId;
      }

      id = R.id.image_advance;
      AppCompatImageView imageAdvance = ViewBindings.findChildViewById(rootView, id);
      if (imageAdvance == null) {
        break missingId;
      }

      id = R.id.layout_ruling;
      FrameLayout layoutRuling = ViewBindings.findChildViewById(rootView, id);
      if (layoutRuling == null) {
        break missingId;
      }

      id = R.id.voice_aligning_view;
      // The result is assigned as VoiceAligningView. If the layout puts a view of another class
      // under this ID, the failure is a ClassCastException at this assignment, not the
      // NullPointerException below.
      VoiceAligningView voiceAligningView = ViewBindings.findChildViewById(rootView, id);
      if (voiceAligningView == null) {
        break missingId;
      }

      id = R.id.image_delay;
      AppCompatImageView imageDelay = ViewBindings.findChildViewById(rootView, id);
      if (imageDelay == null) {
        break missingId;
      }

      return new ViewRecordingVoiceAligningBinding(rootView, textAligningTime, imageAdvance, layoutRuling, voiceAligningView, imageDelay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
