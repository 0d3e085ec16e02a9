/*
 * Binds the view_work_detail_more_audio_edit layout, finding thirteen required children under the
 * root and keeping them with it in final fields. The inflate overloads load the layout and call
 * bind, which checks ids in field order and throws, naming the first one absent. Every child is a
 * LinearLayout, so the cast in each lookup fails only if the layout puts an unrelated class at one
 * of these ids.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_work_detail_more_audio_edit.
 */
public final class ViewWorkDetailMoreAudioEditBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Held as a LinearLayout though its id begins with button_; callers get LinearLayout and View
   * methods without a cast.
   */
  @NonNull
  public final LinearLayout buttonModifyRecording;

  @NonNull
  public final LinearLayout buttonTuneFix;

  @NonNull
  public final LinearLayout buttonLyric;

  @NonNull
  public final LinearLayout buttonScrollLyric;

  @NonNull
  public final LinearLayout buttonCopyLyric;

  @NonNull
  public final LinearLayout buttonOtherInfo;

  @NonNull
  public final LinearLayout buttonClip;

  @NonNull
  public final LinearLayout buttonContinue;

  @NonNull
  public final LinearLayout buttonMv;

  @NonNull
  public final LinearLayout buttonVoiceClone;

  @NonNull
  public final LinearLayout buttonOriginal;

  @NonNull
  public final LinearLayout buttonRepair;

  @NonNull
  public final LinearLayout buttonLocal;

  /**
   * Every argument has the same type, so position alone decides which field each fills; bind
   * passes them in field order.
   */
  public ViewWorkDetailMoreAudioEditBinding(@NonNull View rootView, @NonNull LinearLayout buttonModifyRecording, @NonNull LinearLayout buttonTuneFix, @NonNull LinearLayout buttonLyric, @NonNull LinearLayout buttonScrollLyric, @NonNull LinearLayout buttonCopyLyric, @NonNull LinearLayout buttonOtherInfo, @NonNull LinearLayout buttonClip, @NonNull LinearLayout buttonContinue, @NonNull LinearLayout buttonMv, @NonNull LinearLayout buttonVoiceClone, @NonNull LinearLayout buttonOriginal, @NonNull LinearLayout buttonRepair, @NonNull LinearLayout buttonLocal) {
    this.rootView = rootView;
    this.buttonModifyRecording = buttonModifyRecording;
    this.buttonTuneFix = buttonTuneFix;
    this.buttonLyric = buttonLyric;
    this.buttonScrollLyric = buttonScrollLyric;
    this.buttonCopyLyric = buttonCopyLyric;
    this.buttonOtherInfo = buttonOtherInfo;
    this.buttonClip = buttonClip;
    this.buttonContinue = buttonContinue;
    this.buttonMv = buttonMv;
    this.buttonVoiceClone = buttonVoiceClone;
    this.buttonOriginal = buttonOriginal;
    this.buttonRepair = buttonRepair;
    this.buttonLocal = buttonLocal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkDetailMoreAudioEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The root from this overload has no layout params from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkDetailMoreAudioEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params, but leaves attaching to the next step.
    View root = inflater.inflate(R.layout.view_work_detail_more_audio_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkDetailMoreAudioEditBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, which is the one reported if the block is exited early.
    int id;
    missingId: {
      id = R.id.button_modify_recording;
      // bind checks only presence and class, so two of these ids exchanged in the layout would
      // still bind, with each field pointing at the other row.
      LinearLayout buttonModifyRecording = ViewBindings.findChildViewById(rootView, id);
      if (buttonModifyRecording == null) {
        break missingId;
      }

      id = R.id.button_tune_fix;
      LinearLayout buttonTuneFix = ViewBindings.findChildViewById(rootView, id);
      if (buttonTuneFix == null) {
        break missingId;
      }

      id = R.id.button_lyric;
      LinearLayout buttonLyric = ViewBindings.findChildViewById(rootView, id);
      if (buttonLyric == null) {
        break missingId;
      }

      id = R.id.button_scroll_lyric;
      LinearLayout buttonScrollLyric = ViewBindings.findChildViewById(rootView, id);
      if (buttonScrollLyric == null) {
        break missingId;
      }

      id = R.id.button_copy_lyric;
      LinearLayout buttonCopyLyric = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyLyric == null) {
        break missingId;
      }

      id = R.id.button_other_info;
      LinearLayout buttonOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonOtherInfo == null) {
        break missingId;
      }

      id = R.id.button_clip;
      LinearLayout buttonClip = ViewBindings.findChildViewById(rootView, id);
      if (buttonClip == null) {
        break missingId;
      }

      id = R.id.button_continue;
      LinearLayout buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // Ids are tried in field order; if button_mv and button_repair are both absent, only
      // button_mv appears in the message.
      id = R.id.button_mv;
      LinearLayout buttonMv = ViewBindings.findChildViewById(rootView, id);
      if (buttonMv == null) {
        break missingId;
      }

      id = R.id.button_voice_clone;
      LinearLayout buttonVoiceClone = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceClone == null) {
        break missingId;
      }

      id = R.id.button_original;
      LinearLayout buttonOriginal = ViewBindings.findChildViewById(rootView, id);
      if (buttonOriginal == null) {
        break missingId;
      }

      id = R.id.button_repair;
      LinearLayout buttonRepair = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepair == null) {
        break missingId;
      }

      // button_local is tried last, so an error naming it means the twelve earlier lookups all
      // succeeded.
      id = R.id.button_local;
      LinearLayout buttonLocal = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocal == null) {
        break missingId;
      }

      // The root is passed uncast, so the layout's top-level class may be any View.
      return new ViewWorkDetailMoreAudioEditBinding(rootView, buttonModifyRecording, buttonTuneFix, buttonLyric, buttonScrollLyric, buttonCopyLyric, buttonOtherInfo, buttonClip, buttonContinue, buttonMv, buttonVoiceClone, buttonOriginal, buttonRepair, buttonLocal);
    }
    // getResourceName yields the full package:id/name form, for example one ending in
    // id/button_local in that case.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of the thirteen ids fails here at bind time rather than leaving a field
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
