/*
 * Wraps the view_recording_bottom layout, exposing restart, service and save text views, a Lottie
 * animation view and a loading image. Unlike the bindings with a LinearLayout root, the root here
 * is kept as a plain View, so bind never casts it. The inflate overloads build the tree and defer
 * to bind, which looks up the five children in order and throws on the first one missing.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.galnelio.createmusic.R;

/**
 * Binding for view_recording_bottom.
 */
public final class ViewRecordingBottomBinding implements ViewBinding {
  /**
   * Declared as View, so bind accepts any root element type and getRoot returns it as it is.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView tvRestart;

  @NonNull
  public final AppCompatTextView tvService;

  @NonNull
  public final LottieAnimationView lottieRecord;

  @NonNull
  public final AppCompatImageView imgLoading;

  @NonNull
  public final AppCompatTextView tvSave;

  public ViewRecordingBottomBinding(@NonNull View rootView, @NonNull AppCompatTextView tvRestart, @NonNull AppCompatTextView tvService, @NonNull LottieAnimationView lottieRecord, @NonNull AppCompatImageView imgLoading, @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.tvRestart = tvRestart;
    this.tvService = tvService;
    this.lottieRecord = lottieRecord;
    this.imgLoading = imgLoading;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordingBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root itself reaches bind. Attaching is done afterward, and a
    // true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.view_recording_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordingBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_restart;
      AppCompatTextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.tv_service;
      AppCompatTextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.lottie_record;
      // The result is cast to LottieAnimationView at this assignment, so a lottie_record element
      // of another class throws ClassCastException before the null check.
      LottieAnimationView lottieRecord = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecord == null) {
        break missingId;
      }

      id = R.id.img_loading;
      AppCompatImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // rootView is passed through without a cast, matching the View-typed field.
      return new ViewRecordingBottomBinding(rootView, tvRestart, tvService, lottieRecord, imgLoading, tvSave);
    }
    // For example, if tv_restart and tv_service exist but lottie_record does not, id still holds
    // lottie_record here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
