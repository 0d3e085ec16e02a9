/*
 * Binds the view_work_detail_lyric_header layout, finding five required children under the root
 * and keeping them with it in final fields. Both inflate overloads defer to bind, which throws at
 * the first id it cannot find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_work_detail_lyric_header.
 */
public final class ViewWorkDetailLyricHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Uses the same image_cover id as the cover-player binding; lookups are made only under this
   * root, so the two layouts do not interfere.
   */
  @NonNull
  public final AppCompatImageView imageCover;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textSubtitle;

  /**
   * An AppCompatTextView, so bind fails with ClassCastException if text_ai_tag names a view of
   * another class.
   */
  @NonNull
  public final AppCompatTextView textAiTag;

  @NonNull
  public final AppCompatImageView btnPlay;

  public ViewWorkDetailLyricHeaderBinding(@NonNull View rootView, @NonNull AppCompatImageView imageCover, @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textAiTag, @NonNull AppCompatImageView btnPlay) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textAiTag = textAiTag;
    this.btnPlay = btnPlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkDetailLyricHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkDetailLyricHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_work_detail_lyric_header, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkDetailLyricHeaderBinding bind(@NonNull View rootView) {
    // Kept at the last attempted id, so the error path can report it.
    int id;
    missingId: {
      id = R.id.image_cover;
      AppCompatImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_ai_tag;
      AppCompatTextView textAiTag = ViewBindings.findChildViewById(rootView, id);
      if (textAiTag == null) {
        break missingId;
      }

      id = R.id.btn_play;
      // btn_play is checked last, so its absence is reported only when the other four views were
      // all found.
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // Every field is non-null at this point, because each null result left the block early.
      return new ViewWorkDetailLyricHeaderBinding(rootView, imageCover, textTitle, textSubtitle, textAiTag, btnPlay);
    }
    // Produces a message in package:id/name form, for instance one ending in id/text_subtitle when
    // that view is the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
