/*
 * Gives typed access to the lyric playback screen: a status bar spacer, a title bar, a
 * RecordingLyricScrollContentView and a RecordingEditLyricScrollPlayView inside a root
 * LinearLayout. inflate loads the layout and passes its root to bind. bind resolves the four
 * children in a fixed order and builds the binding only when all are present; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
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
 * Binding for activity_ai_music_lyric_scroll: plays an AI song or work with its scrolling lyric and a play bar.
 */
public final class ActivityAiMusicLyricScrollBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Must be a RecordingLyricScrollContentView; bind casts the view found under lyric_content to
   * it, and another class fails with ClassCastException.
   */
  @NonNull
  public final RecordingLyricScrollContentView lyricContent;

  /**
   * Found last, so it is searched only after the other three views exist.
   */
  @NonNull
  public final RecordingEditLyricScrollPlayView lyricPlayView;

  public ActivityAiMusicLyricScrollBinding(@NonNull LinearLayout rootView, @NonNull View viewStatusBar, @NonNull TitleBarView titleBar, @NonNull RecordingLyricScrollContentView lyricContent, @NonNull RecordingEditLyricScrollPlayView lyricPlayView) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.titleBar = titleBar;
    this.lyricContent = lyricContent;
    this.lyricPlayView = lyricPlayView;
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
    // The parent only shapes LayoutParams; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_music_lyric_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicLyricScrollBinding bind(@NonNull View rootView) {
    int id;
    // id names the lookup in progress, so a break leaves the first missing id for the message. For
    // example, without lyric_content, the status bar and title bar are found, lyric_content is
    // reported, and lyric_play_view is never searched.
    missingId: {
      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.lyric_content;
      RecordingLyricScrollContentView lyricContent = ViewBindings.findChildViewById(rootView, id);
      if (lyricContent == null) {
        break missingId;
      }

      id = R.id.lyric_play_view;
      RecordingEditLyricScrollPlayView lyricPlayView = ViewBindings.findChildViewById(rootView, id);
      if (lyricPlayView == null) {
        break missingId;
      }

      // Every argument is non-null here; the root is cast to LinearLayout without a check.
      return new ActivityAiMusicLyricScrollBinding((LinearLayout) rootView, viewStatusBar, titleBar, lyricContent, lyricPlayView);
    }
    // getResourceName produces the package:type/name text of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
