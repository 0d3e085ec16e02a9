/*
 * Holds the views of the fragment_ai_music_recommend layout, whose root is a LinearLayout, for
 * direct access by callers. The inflate overloads inflate the layout and pass the root to bind.
 * bind finds seven required children one by one and either builds the binding or throws, naming
 * the first absent id. Fields are fixed at construction and never reassigned.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for fragment_ai_music_recommend.
 */
public final class FragmentAiMusicRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvLyricist;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * Typed as AppCompatTextView; bind rejects any other class found under lyric_view with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView lyricView;

  /**
   * Only bind is shown calling this, and it passes each view after confirming it is non-null.
   */
  public FragmentAiMusicRecommendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutParent, @NonNull AppCompatImageView ivCover, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvLyricist, @NonNull AppCompatImageView ivCollect, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView lyricView) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
    this.tvLyricist = tvLyricist;
    this.ivCollect = ivCollect;
    this.tvDescription = tvDescription;
    this.lyricView = lyricView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiMusicRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the call return the layout root rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_ai_music_recommend, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiMusicRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null jumps past the constructor call, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.layout_parent;
      LinearLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_lyricist;
      AppCompatTextView tvLyricist = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricist == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      AppCompatImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.lyric_view;
      AppCompatTextView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout.
      return new FragmentAiMusicRecommendBinding((LinearLayout) rootView, layoutParent, ivCover, tvTitle, tvLyricist, ivCollect, tvDescription, lyricView);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
