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
 * Binding for activity_ai_music_modify: partial edit of an AI song — lyric timeline (g), player row (b/e/c/d), segment range (rangeSlider), edit button (f).
 */
public final class ActivityAiMusicModifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View h;

  @NonNull
  public final TitleBarView i;

  @NonNull
  public final AiMusicContinueToWriteLyricView g;

  @NonNull
  public final AppCompatImageView b;

  @NonNull
  public final AppCompatTextView e;

  @NonNull
  public final AppCompatSeekBar c;

  @NonNull
  public final AppCompatTextView d;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final AppCompatTextView f;

  public ActivityAiMusicModifyBinding(@NonNull LinearLayout rootView, @NonNull View h, @NonNull TitleBarView i, @NonNull AiMusicContinueToWriteLyricView g, @NonNull AppCompatImageView b, @NonNull AppCompatTextView e, @NonNull AppCompatSeekBar c, @NonNull AppCompatTextView d, @NonNull RangeSlider rangeSlider, @NonNull AppCompatTextView f) {
    this.rootView = rootView;
    this.h = h;
    this.i = i;
    this.g = g;
    this.b = b;
    this.e = e;
    this.c = c;
    this.d = d;
    this.rangeSlider = rangeSlider;
    this.f = f;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_music_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicModifyBinding bind(@NonNull View rootView) {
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

      id = R.id.g;
      AiMusicContinueToWriteLyricView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.b;
      AppCompatImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.e;
      AppCompatTextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.c;
      AppCompatSeekBar c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      AppCompatTextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.range_slider;
      RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.f;
      AppCompatTextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      return new ActivityAiMusicModifyBinding((LinearLayout) rootView, h, i, g, b, e, c, d, rangeSlider, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
