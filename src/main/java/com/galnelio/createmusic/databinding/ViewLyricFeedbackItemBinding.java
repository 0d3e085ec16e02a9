/*
 * Binds view_lyric_feedback_item, a row holding an image and a lyric text, to typed fields.
 * inflate builds the row, optionally adds it to a parent, and delegates to bind. bind finds
 * radio_btn and then lyric_text, and throws naming the first id it cannot resolve.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Holds fixed references to the root and its two children and keeps no other state; all fields are
 * set once, in the constructor.
 */
public final class ViewLyricFeedbackItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView radioBtn;

  @NonNull
  public final TextView lyricText;

  public ViewLyricFeedbackItemBinding(@NonNull View rootView, @NonNull ImageView radioBtn, @NonNull TextView lyricText) {
    this.rootView = rootView;
    this.radioBtn = radioBtn;
    this.lyricText = lyricText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLyricFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLyricFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_lyric_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLyricFeedbackItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_btn;
      ImageView radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.lyric_text;
      TextView lyricText = ViewBindings.findChildViewById(rootView, id);
      if (lyricText == null) {
        break missingId;
      }

      // Any view type is accepted as the root here; only the two child ids must resolve.
      return new ViewLyricFeedbackItemBinding((View) rootView, radioBtn, lyricText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
