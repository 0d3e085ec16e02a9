/*
 * Binds fragment_music_score_item, a LinearLayout root with a text view and an image view. inflate
 * builds the layout and passes its root to bind, which requires both children and returns them
 * with the root. getRoot gives back the LinearLayout, for example for adding to a container.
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
 * Binding for fragment_music_score_item.
 */
public final class FragmentMusicScoreItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView ivInfo2;

  public FragmentMusicScoreItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView content, @NonNull AppCompatImageView ivInfo2) {
    this.rootView = rootView;
    this.content = content;
    this.ivInfo2 = ivInfo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; addView below does it. That call throws when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_music_score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicScoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Reached only when content was found, so a layout lacking both children reports content,
      // not iv_info2.
      id = R.id.iv_info2;
      AppCompatImageView ivInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a LinearLayout, even
      // when both children were found.
      return new FragmentMusicScoreItemBinding((LinearLayout) rootView, content, ivInfo2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
