/*
 * Gives typed access to an edit field, a text view and an image view inside the
 * item_hot_song_lyric_line layout, whose root must be a LinearLayout. inflate creates the tree
 * without attaching it during inflation. bind then resolves edit_line, text_count and image_clear
 * in that order and returns a binding only if all three exist.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for item_hot_song_lyric_line: one editable line of the hot-song remix lyric with its length hint and clear button.
 */
public final class ItemHotSongLyricLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as AppCompatEditText, so the view under edit_line must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatEditText editLine;

  @NonNull
  public final AppCompatTextView textCount;

  @NonNull
  public final AppCompatImageView imageClear;

  public ItemHotSongLyricLineBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText editLine, @NonNull AppCompatTextView textCount, @NonNull AppCompatImageView imageClear) {
    this.rootView = rootView;
    this.editLine = editLine;
    this.textCount = textCount;
    this.imageClear = imageClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSongLyricLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSongLyricLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the item root and not the parent.
    View root = inflater.inflate(R.layout.item_hot_song_lyric_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSongLyricLineBinding bind(@NonNull View rootView) {
    int id;
    // A missing edit_line stops the search at once; text_count and image_clear are then not looked
    // up at all.
    missingId: {
      id = R.id.edit_line;
      AppCompatEditText editLine = ViewBindings.findChildViewById(rootView, id);
      if (editLine == null) {
        break missingId;
      }

      id = R.id.text_count;
      AppCompatTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.image_clear;
      AppCompatImageView imageClear = ViewBindings.findChildViewById(rootView, id);
      if (imageClear == null) {
        break missingId;
      }

      return new ItemHotSongLyricLineBinding((LinearLayout) rootView, editLine, textCount, imageClear);
    }
    // The exception message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
