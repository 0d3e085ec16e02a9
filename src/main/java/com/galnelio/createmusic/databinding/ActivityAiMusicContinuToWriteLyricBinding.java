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
 * Binding for activity_ai_music_continu_to_write_lyric: write the lyric of the continued part (c: content kept above the keyboard, e: status spacer, b: lyric, layoutInput: bottom bar holding d, the create bar).
 */
public final class ActivityAiMusicContinuToWriteLyricBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout c;

  @NonNull
  public final View e;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AppCompatEditText b;

  @NonNull
  public final FrameLayout layoutInput;

  @NonNull
  public final AiMusicBottomView d;

  public ActivityAiMusicContinuToWriteLyricBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout c, @NonNull View e, @NonNull TitleBarView titleBar, @NonNull AppCompatEditText b, @NonNull FrameLayout layoutInput, @NonNull AiMusicBottomView d) {
    this.rootView = rootView;
    this.c = c;
    this.e = e;
    this.titleBar = titleBar;
    this.b = b;
    this.layoutInput = layoutInput;
    this.d = d;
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
    View root = inflater.inflate(R.layout.activity_ai_music_continu_to_write_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicContinuToWriteLyricBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.c;
      LinearLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.b;
      AppCompatEditText b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.layout_input;
      FrameLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.d;
      AiMusicBottomView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      return new ActivityAiMusicContinuToWriteLyricBinding((ConstraintLayout) rootView, c, e, titleBar, b, layoutInput, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
