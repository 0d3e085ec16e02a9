/*
 * Binds the view_ai_music_descrebe_show layout, a ConstraintLayout holding a describe text view
 * and an arrow image. Both inflate overloads end in bind, which looks up the two views and builds
 * the binding, or throws naming the first one missing.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_ai_music_descrebe_show: the song description line with its arrow.
 */
public final class ViewAiMusicDescrebeShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDescribe;

  @NonNull
  public final AppCompatImageView ivArrow;

  public ViewAiMusicDescrebeShowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvDescribe, @NonNull AppCompatImageView ivArrow) {
    this.rootView = rootView;
    this.tvDescribe = tvDescribe;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no parent layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static ViewAiMusicDescrebeShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiMusicDescrebeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_music_descrebe_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tv_describe is looked up before iv_arrow, so if both are absent the message names tv_describe.
   * The root must be a ConstraintLayout for the final cast to pass.
   */
  @NonNull
  public static ViewAiMusicDescrebeShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_describe;
      AppCompatTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      return new ViewAiMusicDescrebeShowBinding((ConstraintLayout) rootView, tvDescribe, ivArrow);
    }
    // Converts the id that ended the lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
