/*
 * Wraps the view_recording_sound_headset layout, exposing its tip text and its SwitchCompat as
 * final fields. inflate builds the layout and optionally adds it to a parent. bind then resolves
 * both children by ID and throws a NullPointerException that names the first missing ID. The
 * fields are fixed once the constructor runs.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_recording_sound_headset.
 */
public final class ViewRecordingSoundHeadsetBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView textHeadsetTip;

  @NonNull
  public final SwitchCompat switchHeadset;

  public ViewRecordingSoundHeadsetBinding(@NonNull View rootView, @NonNull AppCompatTextView textHeadsetTip, @NonNull SwitchCompat switchHeadset) {
    this.rootView = rootView;
    this.textHeadsetTip = textHeadsetTip;
    this.switchHeadset = switchHeadset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordingSoundHeadsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordingSoundHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says. Attachment, when asked for, is
    // done by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_recording_sound_headset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordingSoundHeadsetBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups: if text_headset_tip is absent, the switch is never searched and the error names
    // text_headset_tip.
    missingId: {
      id = R.id.text_headset_tip;
      AppCompatTextView textHeadsetTip = ViewBindings.findChildViewById(rootView, id);
      if (textHeadsetTip == null) {
        break missingId;
      }

      id = R.id.switch_headset;
      SwitchCompat switchHeadset = ViewBindings.findChildViewById(rootView, id);
      if (switchHeadset == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so the constructor's @NonNull parameters
      // are satisfied.
      return new ViewRecordingSoundHeadsetBinding(rootView, textHeadsetTip, switchHeadset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
