/*
 * Binds the lyric-choice item layout, rooted at a LinearLayout, to its title and lyric text views.
 * bind looks both up by id and returns a binding, or throws naming whichever is absent first.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for holder_ai_music_singer_select_lyric.
 */
public final class HolderAiMusicSingerSelectLyricBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvLyric;

  /**
   * Both text parameters share one type, so swapping them would still compile; bind must pass
   * tvTitle first and tvLyric second.
   */
  public HolderAiMusicSingerSelectLyricBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvLyric) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvLyric = tvLyric;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderAiMusicSingerSelectLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderAiMusicSingerSelectLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below, and only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.holder_ai_music_singer_select_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderAiMusicSingerSelectLyricBinding bind(@NonNull View rootView) {
    int id;
    // If tv_title is absent, the block exits with id equal to R.id.tv_title and tv_lyric is never
    // searched.
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_lyric;
      AppCompatTextView tvLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes both lookups and then fails on this cast with
      // ClassCastException.
      return new HolderAiMusicSingerSelectLyricBinding((LinearLayout) rootView, tvTitle, tvLyric);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
