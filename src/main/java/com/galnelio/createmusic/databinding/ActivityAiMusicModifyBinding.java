/*
 * Holds typed references to the views of the activity_ai_music_modify layout so callers avoid
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads,
 * which always end in bind, or hands an already inflated root straight to bind. bind resolves nine
 * child views by id in a fixed order and passes them with the root to the constructor. The
 * instance then exposes only these final references and getRoot. If any required id is absent, no
 * binding is built and bind throws instead.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicContinueToWriteLyricView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.google.android.material.slider.RangeSlider;

/**
 * Binding for activity_ai_music_modify: partial edit of an AI song: lyric timeline, player row, segment range and edit button.
 */
public final class ActivityAiMusicModifyBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. It is typed LinearLayout because bind casts the inflated
   * root to that class, so the layout's top element must be a LinearLayout or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AiMusicContinueToWriteLyricView lyricView;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final AppCompatTextView textPosition;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView textDuration;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final AppCompatTextView textEdit;

  /**
   * Stores each reference as given without checking it. bind is the path that guarantees none is
   * null, so direct callers must supply views that already belong to this layout.
   */
  public ActivityAiMusicModifyBinding(@NonNull LinearLayout rootView, @NonNull View viewStatusBar, @NonNull TitleBarView titleBar, @NonNull AiMusicContinueToWriteLyricView lyricView, @NonNull AppCompatImageView imgPlay, @NonNull AppCompatTextView textPosition, @NonNull AppCompatSeekBar seekBar, @NonNull AppCompatTextView textDuration, @NonNull RangeSlider rangeSlider, @NonNull AppCompatTextView textEdit) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.titleBar = titleBar;
    this.lyricView = lyricView;
    this.imgPlay = imgPlay;
    this.textPosition = textPosition;
    this.seekBar = seekBar;
    this.textDuration = textDuration;
    this.rangeSlider = rangeSlider;
    this.textEdit = textEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: no layout params are taken from a container and
   * nothing is attached.
   */
  @NonNull
  public static ActivityAiMusicModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching lets the inflater read layout params from parent
    // while the add is done explicitly below, so the returned root is the layout itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_ai_music_modify, parent, false);
    // When attachToParent is true, parent must be non-null; the one-argument overload never takes
    // this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in field order, and the first id that finds no view ends the
   * search. For example, with both lyric_view and seek_bar absent, the error names lyric_view.
   */
  @NonNull
  public static ActivityAiMusicModifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed and
      // the code below can report it.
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

      id = R.id.lyric_view;
      AiMusicContinueToWriteLyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.img_play;
      AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.text_position;
      AppCompatTextView textPosition = ViewBindings.findChildViewById(rootView, id);
      if (textPosition == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text_duration;
      AppCompatTextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.range_slider;
      RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.text_edit;
      AppCompatTextView textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast assumes the root given to bind is a
      // LinearLayout.
      return new ActivityAiMusicModifyBinding((LinearLayout) rootView, viewStatusBar, titleBar, lyricView, imgPlay, textPosition, seekBar, textDuration, rangeSlider, textEdit);
    }
    // getResourceName turns the numeric id into its readable resource name, in the form
    // package:id/entry, for the message. The local variable shares the label's spelling, but Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
