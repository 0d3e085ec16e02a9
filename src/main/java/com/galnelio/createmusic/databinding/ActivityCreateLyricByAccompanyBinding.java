/*
 * Binds the lyric writing screen used with an accompaniment: a LinearLayout root with a title bar,
 * a player view, and a FrameLayout input container. The container area holds a plain edit box, a
 * FreedomLyricEditText and a LyricFreedomRhymeView. Creation always flows through bind, whether
 * from inflate or from an existing root. bind finds the six child views by id and returns a holder
 * only when none is missing, otherwise it throws naming the first absent id.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPlayMusicView;
import com.galnelio.createmusic.lyric.view.FreedomLyricEditText;
import com.galnelio.createmusic.lyric.view.LyricFreedomRhymeView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_create_lyric_by_accompany: writes a lyric (title + body with rhyme hints) while the chosen accompaniment plays.
 */
public final class ActivityCreateLyricByAccompanyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView viewTitleBar;

  @NonNull
  public final CommonPlayMusicView viewPlayMusic;

  /**
   * inputContainer is bound as its own field, and the edit views are bound separately rather than
   * reached through it. Callers can therefore address the container and its contents
   * independently.
   */
  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final AppCompatEditText inputEditText;

  @NonNull
  public final FreedomLyricEditText lyricEditText;

  @NonNull
  public final LyricFreedomRhymeView rhymeView;

  public ActivityCreateLyricByAccompanyBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView viewTitleBar, @NonNull CommonPlayMusicView viewPlayMusic, @NonNull FrameLayout inputContainer, @NonNull AppCompatEditText inputEditText, @NonNull FreedomLyricEditText lyricEditText, @NonNull LyricFreedomRhymeView rhymeView) {
    this.rootView = rootView;
    this.viewTitleBar = viewTitleBar;
    this.viewPlayMusic = viewPlayMusic;
    this.inputContainer = inputContainer;
    this.inputEditText = inputEditText;
    this.lyricEditText = lyricEditText;
    this.rhymeView = rhymeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateLyricByAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateLyricByAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters, and the view is attached by the
    // explicit addView below. Passing attachToParent true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.activity_create_lyric_by_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateLyricByAccompanyBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run title bar, player, container, input box, lyric box, rhyme view. Each
    // stores its id first, so a break leaves the id of the first view the root lacks.
    missingId: {
      id = R.id.view_title_bar;
      TitleBarView viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      id = R.id.view_play_music;
      CommonPlayMusicView viewPlayMusic = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayMusic == null) {
        break missingId;
      }

      id = R.id.input_container;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.lyric_edit_text;
      // Each lookup searches the whole tree under rootView, so inputEditText and lyricEditText are
      // found even if they sit inside inputContainer.
      FreedomLyricEditText lyricEditText = ViewBindings.findChildViewById(rootView, id);
      if (lyricEditText == null) {
        break missingId;
      }

      id = R.id.rhyme_view;
      LyricFreedomRhymeView rhymeView = ViewBindings.findChildViewById(rootView, id);
      if (rhymeView == null) {
        break missingId;
      }

      // The holder is built only after all six views were found. The cast to LinearLayout throws
      // ClassCastException if the layout's top element is of another type.
      return new ActivityCreateLyricByAccompanyBinding((LinearLayout) rootView, viewTitleBar, viewPlayMusic, inputContainer, inputEditText, lyricEditText, rhymeView);
    }
    // Reached only via a break. The id left in id is turned into its resource name, so the
    // NullPointerException message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
