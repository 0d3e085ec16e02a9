/*
 * Exposes the views of the dialog_optimization_lyric layout, which is rooted in a LinearLayout.
 * These are a close image, a scrollable lyric text, a progress bar inside its own layout, a bottom
 * progress layout, and an actions row with copy and apply texts. Callers inflate the layout or
 * bind an existing root; bind finds nine IDs one after another, stops at the first missing one and
 * throws with that ID's name. Because all lookups finish before the constructor runs, the binding
 * is complete when returned, and its final fields never change afterwards.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for dialog_optimization_lyric.
 */
public final class DialogOptimizationLyricBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ScrollView lyricScrollView;

  @NonNull
  public final ProgressBar progressBarLyric;

  @NonNull
  public final LinearLayout lyricProgressLayout;

  @NonNull
  public final AppCompatTextView tvLyric;

  @NonNull
  public final LinearLayout layoutBottomProgressBar;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvApply;

  /**
   * Plain assignment of the ten views; all fields are final, so the set of views is fixed for the
   * life of the binding.
   */
  public DialogOptimizationLyricBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull ScrollView lyricScrollView, @NonNull ProgressBar progressBarLyric, @NonNull LinearLayout lyricProgressLayout, @NonNull AppCompatTextView tvLyric, @NonNull LinearLayout layoutBottomProgressBar, @NonNull LinearLayout layoutActions, @NonNull AppCompatTextView tvCopy, @NonNull AppCompatTextView tvApply) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lyricScrollView = lyricScrollView;
    this.progressBarLyric = progressBarLyric;
    this.lyricProgressLayout = lyricProgressLayout;
    this.tvLyric = tvLyric;
    this.layoutBottomProgressBar = layoutBottomProgressBar;
    this.layoutActions = layoutActions;
    this.tvCopy = tvCopy;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptimizationLyricBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptimizationLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root LayoutParams that fit that
    // parent, yet still returns the root itself, which bind needs as its argument.
    View root = inflater.inflate(R.layout.dialog_optimization_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptimizationLyricBinding bind(@NonNull View rootView) {
    // Set before every lookup; after a break it still names the failed view, for example tv_copy
    // if that is the first absent ID, even when tv_apply is missing too.
    int id;
    // Nine lookups in a row; a break from any of them skips the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lyric_scroll_view;
      ScrollView lyricScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lyricScrollView == null) {
        break missingId;
      }

      id = R.id.progress_bar_lyric;
      ProgressBar progressBarLyric = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLyric == null) {
        break missingId;
      }

      id = R.id.lyric_progress_layout;
      LinearLayout lyricProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (lyricProgressLayout == null) {
        break missingId;
      }

      id = R.id.tv_lyric;
      AppCompatTextView tvLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric == null) {
        break missingId;
      }

      id = R.id.layout_bottom_progress_bar;
      LinearLayout layoutBottomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomProgressBar == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      AppCompatTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      // The root cast requires the layout's outer element to be a LinearLayout; a different root
      // type throws ClassCastException even though all children were found.
      return new DialogOptimizationLyricBinding((LinearLayout) rootView, ivClose, lyricScrollView, progressBarLyric, lyricProgressLayout, tvLyric, layoutBottomProgressBar, layoutActions, tvCopy, tvApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
