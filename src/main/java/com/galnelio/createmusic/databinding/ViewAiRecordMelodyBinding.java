/*
 * Inflates and binds a LinearLayout tree containing an icon, a record panel, a status text, a
 * CommonBarView and a LottieAnimationView, each as a final field. bind reuses the root as
 * contentLayout, so rootView and contentLayout are the same object. inflate builds the tree,
 * optionally attaches it, then calls bind, which searches the children in a fixed order and throws
 * at the first missing ID.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonBarView;

public final class ViewAiRecordMelodyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout recordPanel;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final CommonBarView progressBar;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Accepts rootView and contentLayout separately, but bind passes the same root for both.
   */
  public ViewAiRecordMelodyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout recordPanel,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView statusText,
      @NonNull CommonBarView progressBar, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.icon = icon;
    this.recordPanel = recordPanel;
    this.contentLayout = contentLayout;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static ViewAiRecordMelodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiRecordMelodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is kept false in the inflater call and honoured by the explicit addView
    // below, which runs before bind and is not undone if bind throws.
    View root = inflater.inflate(R.layout.view_ai_record_melody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiRecordMelodyBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If progressBar is absent after icon, record_panel and
    // status_text were found, id still equals R.id.progressBar when the block is left, and those
    // three views are dropped.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.record_panel;
      LinearLayout recordPanel = ViewBindings.findChildViewById(rootView, id);
      if (recordPanel == null) {
        break missingId;
      }

      // The root itself doubles as the content layout
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CommonBarView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Reached only when all five children were found and the root cast succeeded; the root goes
      // in twice, once as rootView and once as contentLayout.
      return new ViewAiRecordMelodyBinding(contentLayout, icon, recordPanel, contentLayout,
          statusText, progressBar, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
