/*
 * Binds the playback control row of view_my_work_detail_playback_controls: five AppCompatImageView
 * buttons for repeat, previous, play or pause, next, and exclude. The inflate overloads produce a
 * root and forward it to bind, which looks up each button by id in order. bind stops at the first
 * one missing and reports it by resource name. The finished object only holds references, so the
 * listeners and icons for these buttons must be set elsewhere.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_my_work_detail_playback_controls.
 */
public final class ViewMyWorkDetailPlaybackControlsBinding implements ViewBinding {
  /**
   * Typed as plain View rather than a concrete layout class, so this binding places no requirement
   * on the root's type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView ivRepeat;

  @NonNull
  public final AppCompatImageView ivPrev;

  @NonNull
  public final AppCompatImageView ivPlayOrPause;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivExclude;

  public ViewMyWorkDetailPlaybackControlsBinding(@NonNull View rootView, @NonNull AppCompatImageView ivRepeat, @NonNull AppCompatImageView ivPrev, @NonNull AppCompatImageView ivPlayOrPause, @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivExclude) {
    this.rootView = rootView;
    this.ivRepeat = ivRepeat;
    this.ivPrev = ivPrev;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivNext = ivNext;
    this.ivExclude = ivExclude;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyWorkDetailPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyWorkDetailPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent contributes only layout parameters. The
    // explicit addView below then attaches the root when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.view_my_work_detail_playback_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyWorkDetailPlaybackControlsBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the failure path after the missingId block knows which
    // button was not found.
    int id;
    missingId: {
      // Children are searched for below rootView, not on rootView itself. A root that is not a
      // ViewGroup therefore has no children to find, and bind fails on iv_repeat.
      id = R.id.iv_repeat;
      AppCompatImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      id = R.id.iv_prev;
      AppCompatImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.iv_play_or_pause;
      AppCompatImageView ivPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrPause == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_exclude;
      AppCompatImageView ivExclude = ViewBindings.findChildViewById(rootView, id);
      if (ivExclude == null) {
        break missingId;
      }

      // No cast is applied to the root, so unlike the ConstraintLayout bindings any root type is
      // accepted once all five buttons are present.
      return new ViewMyWorkDetailPlaybackControlsBinding(rootView, ivRepeat, ivPrev, ivPlayOrPause, ivNext, ivExclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
