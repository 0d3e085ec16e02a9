/*
 * Binds activity_ai_music_singer_create_tone, whose root is a FrameLayout holding a status bar
 * view, TitleBarView, cover image, name editor, audio view, play image and a LoadingOverlayView.
 * Callers inflate through either inflate overload or pass an existing root to bind. bind resolves
 * the seven children in declaration order and constructs the binding only if every one is present.
 * Otherwise it throws, naming the first absent id.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.LoadingOverlayView;
import com.galnelio.createmusic.createcenter.view.AiMusicSingerCreateToneAudioView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_ai_music_singer_create_tone: create an AI singer from a recorded clip (cover, name, clip range, play button, loading overlay).
 */
public final class ActivityAiMusicSingerCreateToneBinding implements ViewBinding {
  /**
   * Returned by getRoot with its FrameLayout type; bind's cast requires the layout's root element
   * to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AppCompatImageView imgCover;

  @NonNull
  public final AppCompatEditText editName;

  @NonNull
  public final AiMusicSingerCreateToneAudioView audioView;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final LoadingOverlayView loadingView;

  /**
   * Plain field assignment with no checks; only bind guarantees the non-null contract the
   * annotations declare.
   */
  public ActivityAiMusicSingerCreateToneBinding(@NonNull FrameLayout rootView, @NonNull View viewStatusBar, @NonNull TitleBarView titleBar, @NonNull AppCompatImageView imgCover, @NonNull AppCompatEditText editName, @NonNull AiMusicSingerCreateToneAudioView audioView, @NonNull AppCompatImageView imgPlay, @NonNull LoadingOverlayView loadingView) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.titleBar = titleBar;
    this.imgCover = imgCover;
    this.editName = editName;
    this.audioView = audioView;
    this.imgPlay = imgPlay;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form equal to inflating with a null parent and no attachment.
   */
  @NonNull
  public static ActivityAiMusicSingerCreateToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicSingerCreateToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root, which bind needs
    // as its search base.
    View root = inflater.inflate(R.layout.activity_ai_music_singer_create_tone, parent, false);
    // A true flag with a null parent cannot succeed, so callers must pass a container whenever
    // they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The seven lookups run in field order. loading_view is checked last, so a layout missing only
   * that view passes six lookups before failing.
   */
  @NonNull
  public static ActivityAiMusicSingerCreateToneBinding bind(@NonNull View rootView) {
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

      id = R.id.img_cover;
      AppCompatImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.edit_name;
      AppCompatEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.audio_view;
      AiMusicSingerCreateToneAudioView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.img_play;
      AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingOverlayView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view.
      return new ActivityAiMusicSingerCreateToneBinding((FrameLayout) rootView, viewStatusBar, titleBar, imgCover, editName, audioView, imgPlay, loadingView);
    }
    // id still holds the value of the lookup that broke out, so its resource name identifies the
    // missing view in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
