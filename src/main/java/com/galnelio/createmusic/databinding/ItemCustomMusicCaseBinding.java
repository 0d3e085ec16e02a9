/*
 * Holds typed references to the child views of the item_custom_music_case layout: two image views,
 * text views, a progress LinearLayout with elapsed and total labels, a SeekBar and a divider. The
 * inflate overloads only create the view tree. bind does the real work: it resolves every child by
 * id in a fixed order and either returns a complete binding or throws. Callers that already hold
 * an inflated view can call bind directly and skip inflation.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for item_custom_music_case.
 */
public final class ItemCustomMusicCaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView editionText;

  @NonNull
  public final AppCompatTextView genreText;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final AppCompatTextView elapsedText;

  @NonNull
  public final SeekBar progressSeek;

  @NonNull
  public final AppCompatTextView totalText;

  /**
   * Typed as plain View, so the layout may use any view class for this id; nothing view-specific
   * is assumed.
   */
  @NonNull
  public final View divider;

  /**
   * Public and unchecked: it stores whatever it is given, so a binding built here directly gets
   * none of the lookups and missing-view checks that bind performs.
   */
  public ItemCustomMusicCaseBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView playButton, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView editionText, @NonNull AppCompatTextView genreText, @NonNull LinearLayout progressLayout, @NonNull AppCompatTextView elapsedText, @NonNull SeekBar progressSeek, @NonNull AppCompatTextView totalText, @NonNull View divider) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.playButton = playButton;
    this.titleText = titleText;
    this.editionText = editionText;
    this.genreText = genreText;
    this.progressLayout = progressLayout;
    this.elapsedText = elapsedText;
    this.progressSeek = progressSeek;
    this.totalText = totalText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomMusicCaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout
    // parameters until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomMusicCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when a parent is given, it only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_custom_music_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomMusicCaseBinding bind(@NonNull View rootView) {
    int id;
    // Each block sets id and then looks up the view, so the thrown message always names the first
    // absent view in this order, with cover_image first and divider last.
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

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.edition_text;
      AppCompatTextView editionText = ViewBindings.findChildViewById(rootView, id);
      if (editionText == null) {
        break missingId;
      }

      id = R.id.genre_text;
      AppCompatTextView genreText = ViewBindings.findChildViewById(rootView, id);
      if (genreText == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.elapsed_text;
      AppCompatTextView elapsedText = ViewBindings.findChildViewById(rootView, id);
      if (elapsedText == null) {
        break missingId;
      }

      id = R.id.progress_seek;
      // The seek bar must be a SeekBar; a view of another class under progress_seek fails with
      // ClassCastException at this assignment rather than with the missing-view message.
      SeekBar progressSeek = ViewBindings.findChildViewById(rootView, id);
      if (progressSeek == null) {
        break missingId;
      }

      id = R.id.total_text;
      AppCompatTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; this cast is the only check on the root's type.
      return new ItemCustomMusicCaseBinding((LinearLayout) rootView, coverImage, playButton, titleText, editionText, genreText, progressLayout, elapsedText, progressSeek, totalText, divider);
    }
    // Reached only through a break, never after the return above; getResourceName itself throws if
    // id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
