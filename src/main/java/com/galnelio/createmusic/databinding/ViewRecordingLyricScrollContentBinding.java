/*
 * Holds typed references to the views of the view_recording_lyric_scroll_content layout, so
 * callers need not look them up by ID. Either inflate overload builds the layout and hands its
 * root to bind. bind resolves the three child views in a fixed order and builds the binding; it
 * can also wrap a root that was inflated elsewhere. All fields are final and set once in the
 * constructor, so a binding never changes which views it points at.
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
import com.galnelio.createmusic.work.view.RecordingLyricScrollView;

/**
 * Binding for view_recording_lyric_scroll_content.
 */
public final class ViewRecordingLyricScrollContentBinding implements ViewBinding {
  /**
   * The inflated root itself; bind does not check its type, so any View is accepted here.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout lyricContainer;

  @NonNull
  public final RecordingLyricScrollView lyricScrollView;

  @NonNull
  public final AppCompatTextView scrollHintView;

  public ViewRecordingLyricScrollContentBinding(@NonNull View rootView, @NonNull FrameLayout lyricContainer, @NonNull RecordingLyricScrollView lyricScrollView, @NonNull AppCompatTextView scrollHintView) {
    this.rootView = rootView;
    this.lyricContainer = lyricContainer;
    this.lyricScrollView = lyricScrollView;
    this.scrollHintView = scrollHintView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordingLyricScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordingLyricScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then calling addView, still gives the root layout params
    // built from parent while leaving attachment to the caller. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_recording_lyric_scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordingLyricScrollContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so when a lookup returns null and the block is
    // left, id names exactly that view. If several are missing, the first one in this order is
    // reported.
    missingId: {
      id = R.id.lyric_container;
      FrameLayout lyricContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyricContainer == null) {
        break missingId;
      }

      id = R.id.lyric_scroll_view;
      RecordingLyricScrollView lyricScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lyricScrollView == null) {
        break missingId;
      }

      id = R.id.scroll_hint_view;
      AppCompatTextView scrollHintView = ViewBindings.findChildViewById(rootView, id);
      if (scrollHintView == null) {
        break missingId;
      }

      return new ViewRecordingLyricScrollContentBinding(rootView, lyricContainer, lyricScrollView, scrollHintView);
    }
    // Example: if lyric_scroll_view is absent, id still holds R.id.lyric_scroll_view, and the
    // message ends with its resource name in package:id/lyric_scroll_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
