/*
 * Binds view_lyric_ai_create_hint to two text views and a frame layout, keeping the root as a
 * plain View. The inflate overloads build the tree and delegate to bind. bind checks text_rhyme,
 * text_continue_to_write and fl_content in that order and throws at the first one not found, so a
 * returned holder always has all three references set.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_lyric_ai_create_hint.
 */
public final class ViewLyricAiCreateHintBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView textRhyme;

  @NonNull
  public final AppCompatTextView textContinueToWrite;

  @NonNull
  public final FrameLayout flContent;

  public ViewLyricAiCreateHintBinding(@NonNull View rootView, @NonNull AppCompatTextView textRhyme, @NonNull AppCompatTextView textContinueToWrite, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.textRhyme = textRhyme;
    this.textContinueToWrite = textContinueToWrite;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLyricAiCreateHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLyricAiCreateHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; adding happens below, and only when
    // attachToParent is true. A caller that attaches the view later must pass false, because
    // adding a view that already has a parent throws IllegalStateException.
    View root = inflater.inflate(R.layout.view_lyric_ai_create_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLyricAiCreateHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_rhyme;
      AppCompatTextView textRhyme = ViewBindings.findChildViewById(rootView, id);
      if (textRhyme == null) {
        break missingId;
      }

      id = R.id.text_continue_to_write;
      AppCompatTextView textContinueToWrite = ViewBindings.findChildViewById(rootView, id);
      if (textContinueToWrite == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // No cast is applied to rootView, so bind accepts any view type as the root as long as the
      // three ids are found beneath it.
      return new ViewLyricAiCreateHintBinding(rootView, textRhyme, textContinueToWrite, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
