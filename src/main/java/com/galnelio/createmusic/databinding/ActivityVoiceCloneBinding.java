/*
 * Turns the activity_voice_clone layout into one object with a final field for each of its
 * thirteen named children under a FrameLayout root. Control always runs inflate, then bind, then
 * the constructor. Inflate only produces the view tree. Bind resolves every id in a fixed order
 * and stops at the first one it cannot find. The constructor only stores what bind found. A
 * binding therefore exists only when every listed view is present. Callers either get the whole
 * set of views or a NullPointerException that names the first missing id.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.aiflaws.view.AiFlawsAddSongView;
import com.galnelio.createmusic.common.view.CommonPayBottomView;
import com.galnelio.createmusic.common.view.LoadingOverlayView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_voice_clone: song slot, voice sample row, service text, rights checkbox, pay bar and two loading overlays.
 */
public final class ActivityVoiceCloneBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AiFlawsAddSongView addSongView;

  @NonNull
  public final AppCompatTextView textSample;

  @NonNull
  public final LinearLayout layoutUpload;

  @NonNull
  public final AppCompatTextView textRecord;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView textService;

  /**
   * Differs from textService by one letter and has the same type, so only the ids text_service and
   * text_services keep the two apart.
   */
  @NonNull
  public final AppCompatTextView textServices;

  @NonNull
  public final AppCompatTextView textDelivery;

  @NonNull
  public final AppCompatTextView textRetry;

  @NonNull
  public final CommonPayBottomView payBottomView;

  /**
   * Has the same type as loadingOverlayView, so only the ids view_extracting and
   * loading_overlay_view decide which overlay lands in which field. Swapping them in the layout
   * would still compile and bind without error.
   */
  @NonNull
  public final LoadingOverlayView viewExtracting;

  @NonNull
  public final LoadingOverlayView loadingOverlayView;

  /**
   * Does no lookups or checks and only stores references. Code that calls it directly must supply
   * all thirteen children and the root itself.
   */
  public ActivityVoiceCloneBinding(@NonNull FrameLayout rootView, @NonNull TitleBarView titleBar, @NonNull AiFlawsAddSongView addSongView, @NonNull AppCompatTextView textSample, @NonNull LinearLayout layoutUpload, @NonNull AppCompatTextView textRecord, @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatTextView textService, @NonNull AppCompatTextView textServices, @NonNull AppCompatTextView textDelivery, @NonNull AppCompatTextView textRetry, @NonNull CommonPayBottomView payBottomView, @NonNull LoadingOverlayView viewExtracting, @NonNull LoadingOverlayView loadingOverlayView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.addSongView = addSongView;
    this.textSample = textSample;
    this.layoutUpload = layoutUpload;
    this.textRecord = textRecord;
    this.checkBox = checkBox;
    this.textService = textService;
    this.textServices = textServices;
    this.textDelivery = textDelivery;
    this.textRetry = textRetry;
    this.payBottomView = payBottomView;
    this.viewExtracting = viewExtracting;
    this.loadingOverlayView = loadingOverlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceCloneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards only on request. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_voice_clone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCloneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id, so a break leaves the id of the failing view there
    // for the message below. A view that is absent later in the order is never reached and is not
    // reported.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.add_song_view;
      AiFlawsAddSongView addSongView = ViewBindings.findChildViewById(rootView, id);
      if (addSongView == null) {
        break missingId;
      }

      id = R.id.text_sample;
      AppCompatTextView textSample = ViewBindings.findChildViewById(rootView, id);
      if (textSample == null) {
        break missingId;
      }

      id = R.id.layout_upload;
      LinearLayout layoutUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpload == null) {
        break missingId;
      }

      id = R.id.text_record;
      AppCompatTextView textRecord = ViewBindings.findChildViewById(rootView, id);
      if (textRecord == null) {
        break missingId;
      }

      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.text_service;
      AppCompatTextView textService = ViewBindings.findChildViewById(rootView, id);
      if (textService == null) {
        break missingId;
      }

      id = R.id.text_services;
      AppCompatTextView textServices = ViewBindings.findChildViewById(rootView, id);
      if (textServices == null) {
        break missingId;
      }

      id = R.id.text_delivery;
      AppCompatTextView textDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textDelivery == null) {
        break missingId;
      }

      id = R.id.text_retry;
      AppCompatTextView textRetry = ViewBindings.findChildViewById(rootView, id);
      if (textRetry == null) {
        break missingId;
      }

      // Found by searching rootView's descendants like the others, so the pay bar may sit at any
      // depth under the root as long as its id matches.
      id = R.id.pay_bottom_view;
      CommonPayBottomView payBottomView = ViewBindings.findChildViewById(rootView, id);
      if (payBottomView == null) {
        break missingId;
      }

      id = R.id.view_extracting;
      LoadingOverlayView viewExtracting = ViewBindings.findChildViewById(rootView, id);
      if (viewExtracting == null) {
        break missingId;
      }

      id = R.id.loading_overlay_view;
      LoadingOverlayView loadingOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; otherwise this throws
      // ClassCastException even though every child was found.
      return new ActivityVoiceCloneBinding((FrameLayout) rootView, titleBar, addSongView, textSample, layoutUpload, textRecord, checkBox, textService, textServices, textDelivery, textRetry, payBottomView, viewExtracting, loadingOverlayView);
    }
    // Reached only after a break. It turns the stored int id into its full resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
