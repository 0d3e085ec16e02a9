/*
 * Holds typed references to the views of fragment_ai_music_picture, a FrameLayout root with a
 * NestedScrollView, containers, image views, two plain Views, an AppCompatEditText and a
 * SwitchCompat among its descendants. bind finds ten children by id in order and throws on the
 * first one missing. Only after every lookup succeeds does it call the constructor, which also
 * sets three alias fields. As a result, the edit text can be reached under three names and the
 * switch under two. The inflate overloads create the tree and always delegate to bind.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for fragment_ai_music_picture.
 */
public final class FragmentAiMusicPictureBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout; the other fields are its descendants.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout targetContainer;

  /**
   * The upload container and the image views inside it are resolved separately from the root, so
   * each is its own reference.
   */
  @NonNull
  public final FrameLayout layoutUploadPicture;

  @NonNull
  public final AppCompatImageView ivUploadPictureIcon;

  @NonNull
  public final AppCompatImageView ivSelectedPicture;

  /**
   * Typed only as View, so a caller gets no subclass methods here; bind requires an element with
   * this id but accepts any View type for it.
   */
  @NonNull
  public final View viewPictureGradient;

  @NonNull
  public final AppCompatImageView ivRefreshPicture;

  @NonNull
  public final AppCompatEditText targetView;

  @NonNull
  public final SwitchCompat privateSwitch;

  /**
   * Also a plain View; it is required like every other field, so removing it from the layout makes
   * bind throw with view_keyboard_spacer in the message.
   */
  @NonNull
  public final View viewKeyboardSpacer;

  /** The targetView view, under another name the code uses. */
  @NonNull
  public final AppCompatEditText edit;

  /** The targetView view, under another name the code uses. */
  @NonNull
  public final AppCompatEditText editDescription;

  /** The privateSwitch view, under another name the code uses. */
  @NonNull
  public final SwitchCompat switchInstrumental;

  /**
   * Sets the ten views, then makes edit and editDescription the same instance as targetView, and
   * switchInstrumental the same instance as privateSwitch.
   */
  public FragmentAiMusicPictureBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull LinearLayout targetContainer, @NonNull FrameLayout layoutUploadPicture, @NonNull AppCompatImageView ivUploadPictureIcon, @NonNull AppCompatImageView ivSelectedPicture, @NonNull View viewPictureGradient, @NonNull AppCompatImageView ivRefreshPicture, @NonNull AppCompatEditText targetView, @NonNull SwitchCompat privateSwitch, @NonNull View viewKeyboardSpacer) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.targetContainer = targetContainer;
    this.layoutUploadPicture = layoutUploadPicture;
    this.ivUploadPictureIcon = ivUploadPictureIcon;
    this.ivSelectedPicture = ivSelectedPicture;
    this.viewPictureGradient = viewPictureGradient;
    this.ivRefreshPicture = ivRefreshPicture;
    this.targetView = targetView;
    this.privateSwitch = privateSwitch;
    this.viewKeyboardSpacer = viewKeyboardSpacer;
    // All three edit text names share one object, so text or listeners set through any of them
    // apply to the single view.
    this.edit = targetView;
    this.editDescription = targetView;
    this.switchInstrumental = privateSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiMusicPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind receives the FrameLayout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_music_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout whose descendants carry all ten ids; the first id not found
   * ends the block and is reported.
   */
  @NonNull
  public static FragmentAiMusicPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned ahead of each lookup so the code after the block knows which one failed.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.target_container;
      LinearLayout targetContainer = ViewBindings.findChildViewById(rootView, id);
      if (targetContainer == null) {
        break missingId;
      }

      id = R.id.layout_upload_picture;
      FrameLayout layoutUploadPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadPicture == null) {
        break missingId;
      }

      id = R.id.iv_upload_picture_icon;
      AppCompatImageView ivUploadPictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadPictureIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected_picture;
      AppCompatImageView ivSelectedPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedPicture == null) {
        break missingId;
      }

      // Found like the image views, but its type is only View, so the layout may use any view
      // class for this id.
      id = R.id.view_picture_gradient;
      View viewPictureGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewPictureGradient == null) {
        break missingId;
      }

      id = R.id.iv_refresh_picture;
      AppCompatImageView ivRefreshPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshPicture == null) {
        break missingId;
      }

      // The single lookup behind targetView, edit and editDescription; if it fails, none of the
      // three names exist, because no binding is returned.
      id = R.id.target_view;
      AppCompatEditText targetView = ViewBindings.findChildViewById(rootView, id);
      if (targetView == null) {
        break missingId;
      }

      id = R.id.private_switch;
      SwitchCompat privateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privateSwitch == null) {
        break missingId;
      }

      id = R.id.view_keyboard_spacer;
      View viewKeyboardSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboardSpacer == null) {
        break missingId;
      }

      // Reached only after all ten lookups; the alias fields are filled inside the constructor,
      // not here.
      return new FragmentAiMusicPictureBinding((FrameLayout) rootView, scrollView, targetContainer, layoutUploadPicture, ivUploadPictureIcon, ivSelectedPicture, viewPictureGradient, ivRefreshPicture, targetView, privateSwitch, viewKeyboardSpacer);
    }
    // id is the resource whose lookup returned null, turned into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
