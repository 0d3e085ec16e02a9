/*
 * Gives typed access to the lyric feedback screen: a root LinearLayout holding a LyricFeedbackView
 * and a submit text. inflate loads the layout and passes its root to bind. bind finds both
 * children by id and throws a NullPointerException naming the first one missing.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.LyricFeedbackView;

public final class ActivityAiMusicFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LyricFeedbackView lyricFeedbackView;

  /**
   * A plain TextView; bind casts the view found under text_submit to it.
   */
  @NonNull
  public final TextView textSubmit;

  public ActivityAiMusicFeedbackBinding(@NonNull LinearLayout rootView, @NonNull LyricFeedbackView lyricFeedbackView, @NonNull TextView textSubmit) {
    this.rootView = rootView;
    this.lyricFeedbackView = lyricFeedbackView;
    this.textSubmit = textSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is done below, so attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_music_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lyric_feedback_view is checked first; if it is absent, text_submit is never searched and
      // the error names lyric_feedback_view.
      id = R.id.lyric_feedback_view;
      LyricFeedbackView lyricFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (lyricFeedbackView == null) {
        break missingId;
      }

      id = R.id.text_submit;
      TextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityAiMusicFeedbackBinding((LinearLayout) rootView, lyricFeedbackView, textSubmit);
    }
    // The id left from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
