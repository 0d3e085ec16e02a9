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
 * Binding for activity_ai_music_singer_create_tone: create an AI singer from a recorded clip (h: status spacer, i: title bar, c: cover, b: name, e: clip range, d: play, f: loading).
 */
public final class ActivityAiMusicSingerCreateToneBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View h;

  @NonNull
  public final TitleBarView i;

  @NonNull
  public final AppCompatImageView c;

  @NonNull
  public final AppCompatEditText b;

  @NonNull
  public final AiMusicSingerCreateToneAudioView e;

  @NonNull
  public final AppCompatImageView d;

  @NonNull
  public final LoadingOverlayView f;

  public ActivityAiMusicSingerCreateToneBinding(@NonNull FrameLayout rootView, @NonNull View h, @NonNull TitleBarView i, @NonNull AppCompatImageView c, @NonNull AppCompatEditText b, @NonNull AiMusicSingerCreateToneAudioView e, @NonNull AppCompatImageView d, @NonNull LoadingOverlayView f) {
    this.rootView = rootView;
    this.h = h;
    this.i = i;
    this.c = c;
    this.b = b;
    this.e = e;
    this.d = d;
    this.f = f;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicSingerCreateToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicSingerCreateToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_music_singer_create_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicSingerCreateToneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      TitleBarView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.c;
      AppCompatImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.b;
      AppCompatEditText b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.e;
      AiMusicSingerCreateToneAudioView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.d;
      AppCompatImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.f;
      LoadingOverlayView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      return new ActivityAiMusicSingerCreateToneBinding((FrameLayout) rootView, h, i, c, b, e, d, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
