/*
 * Wraps the lyric continuation editor's view tree: a root ConstraintLayout holding a content
 * column, a status bar spacer, a title bar, a lyric edit field, an input frame and an
 * AiMusicBottomView. inflate builds the tree from its layout and delegates to bind. bind resolves
 * the six children by id in declaration order and creates the binding only once all six are found.
 * The binding keeps no state beyond these final view references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicBottomView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_ai_music_continu_to_write_lyric: write the lyric of the continued part; layoutContent is kept above the keyboard.
 */
public final class ActivityAiMusicContinuToWriteLyricBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to ConstraintLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AppCompatEditText editLyric;

  @NonNull
  public final FrameLayout layoutInput;

  @NonNull
  public final AiMusicBottomView bottomView;

  public ActivityAiMusicContinuToWriteLyricBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutContent, @NonNull View viewStatusBar, @NonNull TitleBarView titleBar, @NonNull AppCompatEditText editLyric, @NonNull FrameLayout layoutInput, @NonNull AiMusicBottomView bottomView) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.viewStatusBar = viewStatusBar;
    this.titleBar = titleBar;
    this.editLyric = editLyric;
    this.layoutInput = layoutInput;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicContinuToWriteLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicContinuToWriteLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always gets the layout's own root; if attachToParent is
    // set, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_ai_music_continu_to_write_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicContinuToWriteLyricBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces six nested ifs: a missing view breaks out to the throw with id
    // still set to that view's id. For example, if edit_lyric is absent, layout_content,
    // view_status_bar and title_bar are found, id is R.id.edit_lyric at the break, and
    // layout_input and bottom_view are never searched.
    missingId: {
      id = R.id.layout_content;
      // findChildViewById searches below the root. Its generic result is cast to the declared
      // type, so a view with this id but of another class fails with ClassCastException.
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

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

      id = R.id.edit_lyric;
      AppCompatEditText editLyric = ViewBindings.findChildViewById(rootView, id);
      if (editLyric == null) {
        break missingId;
      }

      id = R.id.layout_input;
      FrameLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      AiMusicBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every constructor argument is non-null
      // here.
      return new ActivityAiMusicContinuToWriteLyricBinding((ConstraintLayout) rootView, layoutContent, viewStatusBar, titleBar, editLyric, layoutInput, bottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id is reported as a NullPointerException, not a resource
    // error; concat joins the fixed prefix to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
