/*
 * Binds the item_ai_music_describe_template layout: a LinearLayout root with a cover image, a play
 * button image, a ProgressBar for play progress, title and hot texts and a detail text view. The
 * inflate overloads produce the tree and always finish in bind, which can also be given an
 * existing tree. bind resolves six children in fixed order and constructs the binding only when
 * all are present; the first absent id is reported through a NullPointerException. playButton and
 * playProgress are separate views, so changing one does not change the other.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for item_ai_music_describe_template.
 */
public final class ItemAiMusicDescribeTemplateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView coverImage;

  /**
   * playButton is an AppCompatImageView, not a Button, and detailButton below is an
   * AppCompatTextView; the layout must declare those classes for bind's typed assignments to
   * succeed.
   */
  @NonNull
  public final AppCompatImageView playButton;

  /**
   * A plain ProgressBar; its range and value are whatever the layout and callers set, as this
   * class only stores the reference.
   */
  @NonNull
  public final ProgressBar playProgress;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView hotText;

  @NonNull
  public final AppCompatTextView detailButton;

  public ItemAiMusicDescribeTemplateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView playButton, @NonNull ProgressBar playProgress, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView hotText, @NonNull AppCompatTextView detailButton) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.playButton = playButton;
    this.playProgress = playProgress;
    this.titleText = titleText;
    this.hotText = hotText;
    this.detailButton = detailButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMusicDescribeTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the XML layout_* attributes of the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMusicDescribeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; passing false keeps the returned view the layout root,
    // which bind casts below.
    View root = inflater.inflate(R.layout.item_ai_music_describe_template, parent, false);
    // parent must be non-null on this branch or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMusicDescribeTemplateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it identifies the view that was not
    // found; with cover_image and hot_text both absent only cover_image is reported.
    missingId: {
      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.play_button;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_progress;
      ProgressBar playProgress = ViewBindings.findChildViewById(rootView, id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hot_text;
      AppCompatTextView hotText = ViewBindings.findChildViewById(rootView, id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.detail_button;
      AppCompatTextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; otherwise ClassCastException is thrown before the
      // missing-view check could matter.
      return new ItemAiMusicDescribeTemplateBinding((LinearLayout) rootView, coverImage, playButton, playProgress, titleText, hotText, detailButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
