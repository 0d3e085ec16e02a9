/*
 * Binds the singer loading layout, resolving three image views and one progress label into typed
 * fields. Both inflate overloads funnel into bind, which checks each child in a fixed order and
 * throws, naming the first ID it could not find.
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
 * Binding for view_ai_singer_loading: the spinning discs and the progress text of the AI singer work.
 */
public final class ViewAiSingerLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDisc;

  @NonNull
  public final AppCompatImageView ivBdDisc;

  @NonNull
  public final AppCompatImageView ivSong;

  @NonNull
  public final AppCompatTextView tvProgress;

  /**
   * Only bind guarantees non-null arguments. The annotations on the parameters are not checked
   * here.
   */
  public ViewAiSingerLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivDisc, @NonNull AppCompatImageView ivBdDisc, @NonNull AppCompatImageView ivSong, @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.ivDisc = ivDisc;
    this.ivBdDisc = ivBdDisc;
    this.ivSong = ivSong;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiSingerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiSingerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the parent only shapes the root's layout parameters.
    // It is added below only if attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_ai_singer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiSingerLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID before the lookup. On a break, id is the view that was not found.
    missingId: {
      id = R.id.iv_disc;
      AppCompatImageView ivDisc = ViewBindings.findChildViewById(rootView, id);
      if (ivDisc == null) {
        break missingId;
      }

      id = R.id.iv_bd_disc;
      AppCompatImageView ivBdDisc = ViewBindings.findChildViewById(rootView, id);
      if (ivBdDisc == null) {
        break missingId;
      }

      id = R.id.iv_song;
      AppCompatImageView ivSong = ViewBindings.findChildViewById(rootView, id);
      if (ivSong == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ViewAiSingerLoadingBinding((ConstraintLayout) rootView, ivDisc, ivBdDisc, ivSong, tvProgress);
    }
    // Example: if iv_song is missing, iv_disc and iv_bd_disc are found first and the message names
    // iv_song in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
