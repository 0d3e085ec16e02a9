/*
 * Ties the AI lyric creation screen to typed references: a title view, a top accompaniment view, a
 * lyric editor and a hint view. inflate creates the tree from activity_lyric_ai_create and hands
 * it to bind. bind checks the four children in order and stops at the first one it cannot find,
 * reporting that id in a NullPointerException. Any instance that is returned therefore has all
 * four views present.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.lyric.view.FreedomLyricEditText;
import com.galnelio.createmusic.lyric.view.LyricAiCreateHintView;
import com.galnelio.createmusic.lyric.view.LyricAiCreateTitleView;
import com.galnelio.createmusic.lyric.view.LyricAiTopAccompanyView;

/**
 * Binding for activity_lyric_ai_create.
 */
public final class ActivityLyricAiCreateBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives, so the layout's root must
   * be of that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LyricAiCreateTitleView titleView;

  @NonNull
  public final LyricAiTopAccompanyView topAccompanyView;

  @NonNull
  public final FreedomLyricEditText lyricEditText;

  @NonNull
  public final LyricAiCreateHintView hintView;

  public ActivityLyricAiCreateBinding(@NonNull ConstraintLayout rootView, @NonNull LyricAiCreateTitleView titleView, @NonNull LyricAiTopAccompanyView topAccompanyView, @NonNull FreedomLyricEditText lyricEditText, @NonNull LyricAiCreateHintView hintView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.topAccompanyView = topAccompanyView;
    this.lyricEditText = lyricEditText;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLyricAiCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLyricAiCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent is added to only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_lyric_ai_create, parent, false);
    // attachToParent true needs a non-null parent; a null one throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLyricAiCreateBinding bind(@NonNull View rootView) {
    // The id is updated before each lookup, so the error message names the view that was actually
    // missing.
    int id;
    missingId: {
      id = R.id.title_view;
      LyricAiCreateTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.top_accompany_view;
      LyricAiTopAccompanyView topAccompanyView = ViewBindings.findChildViewById(rootView, id);
      if (topAccompanyView == null) {
        break missingId;
      }

      // A view found under this id that is not a FreedomLyricEditText causes a ClassCastException
      // on assignment instead of the missing-view error.
      id = R.id.lyric_edit_text;
      FreedomLyricEditText lyricEditText = ViewBindings.findChildViewById(rootView, id);
      if (lyricEditText == null) {
        break missingId;
      }

      id = R.id.hint_view;
      LyricAiCreateHintView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      return new ActivityLyricAiCreateBinding((ConstraintLayout) rootView, titleView, topAccompanyView, lyricEditText, hintView);
    }
    // Turns the numeric id into a readable resource name such as one ending in id/hint_view when
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
