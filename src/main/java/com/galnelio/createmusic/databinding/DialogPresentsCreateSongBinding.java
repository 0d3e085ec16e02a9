/*
 * Wraps the dialog_presents_create_song layout, rooted in a FrameLayout. Its fields hold the
 * title, the close image, the receiver and content edit fields, the image_optimize text view, a
 * loading view and a next text. bind resolves seven IDs in order and throws on the first one
 * missing; the constructor then fills eleven fields from the eight views, adding alias fields that
 * point to the same edit fields. editMessage and lyricInput both refer to the content field, so
 * text read or written through any of the three names is the same text.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicLoadingView;

/**
 * Binding for dialog_presents_create_song.
 */
public final class DialogPresentsCreateSongBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final EditText editReceiver;

  @NonNull
  public final AppCompatTextView imageOptimize;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final AiMusicLoadingView loadingView;

  @NonNull
  public final AppCompatTextView textNext;

  /** The editReceiver view, under another name the code uses. */
  @NonNull
  public final EditText editNickname;

  /** The editContent view, under another name the code uses. */
  @NonNull
  public final EditText editMessage;

  /** The editContent view, under another name the code uses. */
  @NonNull
  public final EditText lyricInput;

  /**
   * No separate arguments exist for the alias fields; they are copied from editReceiver and
   * editContent at the end, so each alias is always the same object as its source.
   */
  public DialogPresentsCreateSongBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView titleLabel, @NonNull AppCompatImageView imageClose, @NonNull EditText editReceiver, @NonNull AppCompatTextView imageOptimize, @NonNull EditText editContent, @NonNull AiMusicLoadingView loadingView, @NonNull AppCompatTextView textNext) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.imageClose = imageClose;
    this.editReceiver = editReceiver;
    this.imageOptimize = imageOptimize;
    this.editContent = editContent;
    this.loadingView = loadingView;
    this.textNext = textNext;
    // editNickname, editMessage and lyricInput need no IDs of their own in the layout and add no
    // lookups to bind.
    this.editNickname = editReceiver;
    this.editMessage = editContent;
    this.lyricInput = editContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPresentsCreateSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPresentsCreateSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_presents_create_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPresentsCreateSongBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved so that a failure reports it.
    int id;
    missingId: {
      id = R.id.title_label;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.image_close;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.edit_receiver;
      EditText editReceiver = ViewBindings.findChildViewById(rootView, id);
      if (editReceiver == null) {
        break missingId;
      }

      // The view under image_optimize is assigned to an AppCompatTextView, so the layout must
      // declare a view of that type there, or the assignment throws ClassCastException.
      id = R.id.image_optimize;
      AppCompatTextView imageOptimize = ViewBindings.findChildViewById(rootView, id);
      if (imageOptimize == null) {
        break missingId;
      }

      // One lookup feeds three fields: editContent, editMessage and lyricInput. If edit_content is
      // missing, the message names edit_content.
      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AiMusicLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.text_next;
      AppCompatTextView textNext = ViewBindings.findChildViewById(rootView, id);
      if (textNext == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so the layout's outermost element must be one.
      return new DialogPresentsCreateSongBinding((FrameLayout) rootView, titleLabel, imageClose, editReceiver, imageOptimize, editContent, loadingView, textNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
