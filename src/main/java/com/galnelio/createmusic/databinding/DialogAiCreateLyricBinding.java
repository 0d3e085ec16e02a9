/*
 * Gives typed access to the views of the dialog_ai_create_lyric layout. Inflating and binding run
 * in a fixed order: inflate builds the tree, then bind checks six child IDs in sequence and wraps
 * the found views. getRoot exposes the FrameLayout that owns them. Each binding is tied
 * permanently to one tree, because all its fields are final.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for dialog_ai_create_lyric.
 */
public final class DialogAiCreateLyricBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvAiCreateLyric;

  /**
   * Assigns every view directly with no checks, so a caller using this constructor instead of bind
   * must already hold all six children.
   */
  public DialogAiCreateLyricBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView ivClose, @NonNull AppCompatEditText etContent, @NonNull AppCompatImageView ivDelete, @NonNull TextView tvErrorHint, @NonNull TextView tvAiCreateLyric) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.etContent = etContent;
    this.ivDelete = ivDelete;
    this.tvErrorHint = tvErrorHint;
    this.tvAiCreateLyric = tvAiCreateLyric;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiCreateLyricBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the new root free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiCreateLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root instead of parent, which bind needs
    // for its cast. parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_ai_create_lyric, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiCreateLyricBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the error path after it can still read whichever ID was
    // being looked up when a break happened.
    int id;
    missingId: {
      id = R.id.content_layout;
      // findChildViewById returns null when no view under rootView has the ID. A view with the ID
      // but a different class throws ClassCastException at this assignment instead.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Example of the order: if tv_error_hint is missing, the four earlier views were found, id
      // now holds tv_error_hint's ID, and the exception names that one.
      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_ai_create_lyric;
      TextView tvAiCreateLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCreateLyric == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout's root to be a
      // FrameLayout.
      return new DialogAiCreateLyricBinding((FrameLayout) rootView, contentLayout, ivClose, etContent, ivDelete, tvErrorHint, tvAiCreateLyric);
    }
    // Builds the message from the resource name of the ID that failed, not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
