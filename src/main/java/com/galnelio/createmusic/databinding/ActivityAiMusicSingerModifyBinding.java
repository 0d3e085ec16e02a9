/*
 * Binds activity_ai_music_singer_modify, a FrameLayout-rooted screen with a status bar view,
 * TitleBarView, ImageView, EditText and LoadingOverlayView. bind expects the ids status_bar,
 * iv_cover, edit_text and loading_overlay. These are spelled differently from the view_status_bar
 * and img_ ids the other bindings look up, so the layout must use exactly the ids named here.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.LoadingOverlayView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Instances come from bind, directly or via inflate; every field is final and fixed at
 * construction.
 */
public final class ActivityAiMusicSingerModifyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LoadingOverlayView loadingOverlay;

  /**
   * Stores the six views unchecked, in the same order bind passes them.
   */
  public ActivityAiMusicSingerModifyBinding(@NonNull FrameLayout rootView, @NonNull View statusBar, @NonNull TitleBarView titleBar, @NonNull ImageView ivCover, @NonNull EditText editText, @NonNull LoadingOverlayView loadingOverlay) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.ivCover = ivCover;
    this.editText = editText;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicSingerModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicSingerModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. It is added to parent
    // afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_music_singer_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up status_bar, title_bar, iv_cover, edit_text and loading_overlay in that order; the
   * first null ends the search and its id is reported.
   */
  @NonNull
  public static ActivityAiMusicSingerModifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      LoadingOverlayView loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout.
      return new ActivityAiMusicSingerModifyBinding((FrameLayout) rootView, statusBar, titleBar, ivCover, editText, loadingOverlay);
    }
    // id keeps the failing lookup's value after the break, so its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
