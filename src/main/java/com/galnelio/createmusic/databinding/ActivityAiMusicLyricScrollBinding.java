package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.work.view.RecordingEditLyricScrollPlayView;
import com.galnelio.createmusic.work.view.RecordingLyricScrollContentView;

/**
 * Binding for activity_ai_music_lyric_scroll: plays an AI song or work with its scrolling lyric (status spacer d, lyric b, play bar c).
 */
public final class ActivityAiMusicLyricScrollBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View d;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final RecordingLyricScrollContentView b;

  @NonNull
  public final RecordingEditLyricScrollPlayView c;

  public ActivityAiMusicLyricScrollBinding(@NonNull LinearLayout rootView, @NonNull View d, @NonNull TitleBarView titleBar, @NonNull RecordingLyricScrollContentView b, @NonNull RecordingEditLyricScrollPlayView c) {
    this.rootView = rootView;
    this.d = d;
    this.titleBar = titleBar;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicLyricScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicLyricScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_music_lyric_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicLyricScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.b;
      RecordingLyricScrollContentView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      RecordingEditLyricScrollPlayView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      return new ActivityAiMusicLyricScrollBinding((LinearLayout) rootView, d, titleBar, b, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
