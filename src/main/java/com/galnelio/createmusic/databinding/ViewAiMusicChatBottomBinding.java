/*
 * Binds the view_ai_music_chat_bottom layout, a ConstraintLayout with a history image, an EditText
 * for typed content and a send image. inflate creates the tree and hands it to bind, which finds
 * the three views or throws, so the fields are always set. The binding itself adds no listeners or
 * text handling.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_ai_music_chat_bottom: the chat input with its history and send buttons.
 */
public final class ViewAiMusicChatBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHistory;

  /**
   * This is a plain EditText, not an AppCompat type. bind casts the edit_text_content view to
   * EditText, so any subclass of EditText in the layout is accepted.
   */
  @NonNull
  public final EditText editTextContent;

  @NonNull
  public final AppCompatImageView ivSend;

  public ViewAiMusicChatBottomBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivHistory, @NonNull EditText editTextContent, @NonNull AppCompatImageView ivSend) {
    this.rootView = rootView;
    this.ivHistory = ivHistory;
    this.editTextContent = editTextContent;
    this.ivSend = ivSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiMusicChatBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is consulted for layout params during inflation. Only after that, and only if
   * attachToParent is true, is the view added to it, so a null parent is valid only with false.
   */
  @NonNull
  public static ViewAiMusicChatBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_music_chat_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order iv_history, edit_text_content, iv_send decides which id is reported when several are
   * missing: the earliest in this order wins.
   */
  @NonNull
  public static ViewAiMusicChatBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_history;
      AppCompatImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.edit_text_content;
      EditText editTextContent = ViewBindings.findChildViewById(rootView, id);
      if (editTextContent == null) {
        break missingId;
      }

      id = R.id.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      return new ViewAiMusicChatBottomBinding((ConstraintLayout) rootView, ivHistory, editTextContent, ivSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
