/*
 * Binds the view_ai_flaws_lyrics layout: a FrameLayout root with a ScrollView, a LinearLayout
 * lyric container, and two text views for a preview time and a mark. The binding only hands out
 * the views; it adds no children and sets no text. inflate and bind follow one path, ending in a
 * constructor that stores the found views unchanged.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_ai_flaws_lyrics.
 */
public final class ViewAiFlawsLyricsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout lyricContainer;

  @NonNull
  public final AppCompatTextView textPreviewTime;

  @NonNull
  public final AppCompatTextView textMark;

  public ViewAiFlawsLyricsBinding(@NonNull FrameLayout rootView, @NonNull ScrollView scrollView, @NonNull LinearLayout lyricContainer, @NonNull AppCompatTextView textPreviewTime, @NonNull AppCompatTextView textMark) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.lyricContainer = lyricContainer;
    this.textPreviewTime = textPreviewTime;
    this.textMark = textMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiFlawsLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiFlawsLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only shapes layout params. The optional attach
    // happens next, and a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_ai_flaws_lyrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * scroll_view is searched first, then lyric_container, text_preview_time and text_mark.
   * findChildViewById searches below rootView, so these views may sit at any depth under it.
   */
  @NonNull
  public static ViewAiFlawsLyricsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.lyric_container;
      LinearLayout lyricContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyricContainer == null) {
        break missingId;
      }

      id = R.id.text_preview_time;
      AppCompatTextView textPreviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textPreviewTime == null) {
        break missingId;
      }

      id = R.id.text_mark;
      AppCompatTextView textMark = ViewBindings.findChildViewById(rootView, id);
      if (textMark == null) {
        break missingId;
      }

      return new ViewAiFlawsLyricsBinding((FrameLayout) rootView, scrollView, lyricContainer, textPreviewTime, textMark);
    }
    // This point is reached only through a break, when id holds the first id whose lookup returned
    // null. The thrown NullPointerException carries that id's resource name, for example
    // text_mark's when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
