/*
 * Wraps the inflated player layout and gives callers typed references to its five required child
 * views. Both inflate overloads end in bind. bind checks every child in a fixed order and either
 * builds the binding or throws, naming the first ID it could not find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicDetailLyricView;

/**
 * Binding for view_ai_music_detail_player: the scrolling lyric, the video intro (title and author) and the touch layer over the video.
 */
public final class ViewAiMusicDetailPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the project's lyric view, so the element under view_lyric must be that class or a
   * subclass; otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AiMusicDetailLyricView viewLyric;

  @NonNull
  public final LinearLayout layoutVideoIntro;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView nickNameView;

  @NonNull
  public final View viewVideoTouch;

  public ViewAiMusicDetailPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull AiMusicDetailLyricView viewLyric, @NonNull LinearLayout layoutVideoIntro, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView nickNameView, @NonNull View viewVideoTouch) {
    this.rootView = rootView;
    this.viewLyric = viewLyric;
    this.layoutVideoIntro = layoutVideoIntro;
    this.titleView = titleView;
    this.nickNameView = nickNameView;
    this.viewVideoTouch = viewVideoTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiMusicDetailPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiMusicDetailPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout parameters for
    // the root. Attaching is done explicitly in the next step.
    View root = inflater.inflate(R.layout.view_ai_music_detail_player, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiMusicDetailPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so after any break the id variable names the view
    // that was not found.
    missingId: {
      id = R.id.view_lyric;
      AiMusicDetailLyricView viewLyric = ViewBindings.findChildViewById(rootView, id);
      if (viewLyric == null) {
        break missingId;
      }

      id = R.id.layout_video_intro;
      LinearLayout layoutVideoIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoIntro == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.nick_name_view;
      AppCompatTextView nickNameView = ViewBindings.findChildViewById(rootView, id);
      if (nickNameView == null) {
        break missingId;
      }

      id = R.id.view_video_touch;
      View viewVideoTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoTouch == null) {
        break missingId;
      }

      return new ViewAiMusicDetailPlayerBinding((ConstraintLayout) rootView, viewLyric, layoutVideoIntro, titleView, nickNameView, viewVideoTouch);
    }
    // Example: a layout without nick_name_view passes the first three lookups and breaks at the
    // fourth. The message then ends in that ID's full resource name, in the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
