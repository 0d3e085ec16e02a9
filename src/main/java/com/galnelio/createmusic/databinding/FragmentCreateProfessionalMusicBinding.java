/*
 * Inflates or binds fragment_create_professional_music and exposes four required TextViews and a
 * FrameLayout, with the root kept as a plain View. The inflate overloads pass the inflated root to
 * bind, which resolves the five ids in field order and builds the binding only if all exist;
 * otherwise it throws a NullPointerException naming the first missing id. Fields are final and set
 * once in the constructor.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for fragment_create_professional_music.
 */
public final class FragmentCreateProfessionalMusicBinding implements ViewBinding {
  /**
   * Held as View, so getRoot gives View and the root's class is never checked.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvAiMusic;

  @NonNull
  public final TextView tvPatch;

  @NonNull
  public final TextView tvVocal;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Assigns arguments unchanged; it performs no lookups or checks itself.
   */
  public FragmentCreateProfessionalMusicBinding(@NonNull View rootView, @NonNull TextView tvAiMusic, @NonNull TextView tvPatch, @NonNull TextView tvVocal, @NonNull TextView tvOther, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.tvAiMusic = tvAiMusic;
    this.tvPatch = tvPatch;
    this.tvVocal = tvVocal;
    this.tvOther = tvOther;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateProfessionalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateProfessionalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; any attaching happens below.
    View root = inflater.inflate(R.layout.fragment_create_professional_music, parent, false);
    // parent cannot be null here, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateProfessionalMusicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_ai_music, tv_patch, tv_vocal, tv_other, fl_container; a break leaves id on
    // the first failure, so if tv_vocal and fl_container are both absent only tv_vocal is
    // reported.
    missingId: {
      id = R.id.tv_ai_music;
      TextView tvAiMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvAiMusic == null) {
        break missingId;
      }

      id = R.id.tv_patch;
      TextView tvPatch = ViewBindings.findChildViewById(rootView, id);
      if (tvPatch == null) {
        break missingId;
      }

      id = R.id.tv_vocal;
      TextView tvVocal = ViewBindings.findChildViewById(rootView, id);
      if (tvVocal == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // No cast on the root, so once the five children are found construction cannot fail.
      return new FragmentCreateProfessionalMusicBinding(rootView, tvAiMusic, tvPatch, tvVocal, tvOther, flContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
