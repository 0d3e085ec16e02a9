/*
 * Wraps the fragment_lyric_ai_create_hint_change_word layout, which has no child views bound by
 * id, so the object holds only its FrameLayout root. inflate builds the layout and bind just casts
 * the root. bind never looks anything up and never throws for a missing id.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for fragment_lyric_ai_create_hint_change_word.
 */
public final class FragmentLyricAiCreateHintChangeWordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentLyricAiCreateHintChangeWordBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLyricAiCreateHintChangeWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLyricAiCreateHintChangeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lyric_ai_create_hint_change_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLyricAiCreateHintChangeWordBinding bind(@NonNull View rootView) {
    // The only failure here is a ClassCastException when the given view is not a FrameLayout.
    return new FragmentLyricAiCreateHintChangeWordBinding((FrameLayout) rootView);
  }
}
