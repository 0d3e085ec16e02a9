/*
 * Binds the view_ai_flaws_add_song layout. Its FrameLayout root contains an empty-state
 * LinearLayout, a selected-state LinearLayout, and image and text views for an icon, title,
 * subtitle, cover, selected title, duration and delete action. Every one of these is a required
 * child, so code using either group can rely on its fields being non-null. inflate builds the tree
 * and always ends in bind, which is also the entry point for a view inflated elsewhere.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_ai_flaws_add_song.
 */
public final class ViewAiFlawsAddSongBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final LinearLayout layoutSelected;

  @NonNull
  public final AppCompatImageView imageCover;

  @NonNull
  public final AppCompatTextView textSelectedTitle;

  @NonNull
  public final AppCompatTextView textDuration;

  @NonNull
  public final AppCompatImageView imageDelete;

  public ViewAiFlawsAddSongBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutEmpty, @NonNull AppCompatImageView imageIcon, @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textSubtitle, @NonNull LinearLayout layoutSelected, @NonNull AppCompatImageView imageCover, @NonNull AppCompatTextView textSelectedTitle, @NonNull AppCompatTextView textDuration, @NonNull AppCompatImageView imageDelete) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.layoutSelected = layoutSelected;
    this.imageCover = imageCover;
    this.textSelectedTitle = textSelectedTitle;
    this.textDuration = textDuration;
    this.imageDelete = imageDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiFlawsAddSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout resource is inflated without attaching, so the returned view is this layout's
   * FrameLayout root rather than parent; addView then attaches it when asked. Calling with
   * attachToParent true and a null parent throws a NullPointerException from addView before bind
   * runs.
   */
  @NonNull
  public static ViewAiFlawsAddSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_flaws_add_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in declaration order, from layout_empty to image_delete, and each assigns id
   * first. A missing view stops the sequence right there: with image_cover absent, the five
   * earlier views are found and the block is left. The message names image_cover, and the three
   * later ids are never searched.
   */
  @NonNull
  public static ViewAiFlawsAddSongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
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

      id = R.id.layout_selected;
      LinearLayout layoutSelected = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelected == null) {
        break missingId;
      }

      id = R.id.image_cover;
      AppCompatImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.text_selected_title;
      AppCompatTextView textSelectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedTitle == null) {
        break missingId;
      }

      id = R.id.text_duration;
      AppCompatTextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.image_delete;
      AppCompatImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeed. The cast requires the root of the
      // bound view to be a FrameLayout.
      return new ViewAiFlawsAddSongBinding((FrameLayout) rootView, layoutEmpty, imageIcon, textTitle, textSubtitle, layoutSelected, imageCover, textSelectedTitle, textDuration, imageDelete);
    }
    // getResourceName turns the integer id back into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
