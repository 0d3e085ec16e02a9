/*
 * Binds the views of activity_ai_music_modify_lyric so an activity can reach its status bar view,
 * TitleBarView, LinearLayout container, AppCompatEditText and AiMusicBottomView through typed
 * fields. inflate produces the root view and hands it to bind. bind looks up the five children in
 * order and either builds the binding or throws, naming the first id it could not find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicBottomView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_ai_music_modify_lyric: rewrite the lyric of the picked segment of an AI song.
 */
public final class ActivityAiMusicModifyLyricBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind fills it by casting the given view to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppCompatEditText editLyric;

  @NonNull
  public final AiMusicBottomView bottomView;

  /**
   * Arguments follow the order bind resolves them and are stored unchecked, so only bind-built
   * instances are known to hold non-null views.
   */
  public ActivityAiMusicModifyLyricBinding(@NonNull LinearLayout rootView, @NonNull View viewStatusBar, @NonNull TitleBarView titleBar, @NonNull LinearLayout layoutContent, @NonNull AppCompatEditText editLyric, @NonNull AiMusicBottomView bottomView) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.titleBar = titleBar;
    this.layoutContent = layoutContent;
    this.editLyric = editLyric;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicModifyLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicModifyLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only on request, so the binding's root
    // is always the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.activity_ai_music_modify_lyric, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order view_status_bar, title_bar, layout_content, edit_lyric, bottom_view. A
   * layout lacking both edit_lyric and bottom_view is reported as missing edit_lyric only.
   */
  @NonNull
  public static ActivityAiMusicModifyLyricBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.edit_lyric;
      AppCompatEditText editLyric = ViewBindings.findChildViewById(rootView, id);
      if (editLyric == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      AiMusicBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      return new ActivityAiMusicModifyLyricBinding((LinearLayout) rootView, viewStatusBar, titleBar, layoutContent, editLyric, bottomView);
    }
    // Only reached via a break, so id names the lookup that returned null, and the
    // NullPointerException carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
