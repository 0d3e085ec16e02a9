/*
 * Inflates the fragment_ai_music_lyric layout and exposes fourteen child views through final
 * fields: two edit texts, two images, two layouts, five lyric text views, an
 * AiMusicDescribeShowView, a divider and an AiRecordMelodyView. The one-argument inflate delegates
 * to the three-argument one, which delegates to bind. bind resolves the children in the same order
 * as the constructor parameters and fails on the first one absent from the layout. The root must
 * be a LinearLayout.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicDescribeShowView;
import com.galnelio.createmusic.createcenter.view.AiRecordMelodyView;

public final class FragmentAiMusicLyricBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText firstEditText;

  @NonNull
  public final AppCompatEditText secondEditText;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout lyricLayout;

  /**
   * The five lyric text views are bound from the ids ai_lyric_text1 to ai_lyric_text5 in that
   * order, so field numbers and id numbers line up.
   */
  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AiMusicDescribeShowView describeView;

  /**
   * Any view class fits here, since bind assigns the ai_lyric_divider lookup to a plain View.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AiRecordMelodyView melodyView;

  /**
   * Only stores references, and nothing here checks for null. All lookup and null checking happens
   * in bind.
   */
  public FragmentAiMusicLyricBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText firstEditText, @NonNull AppCompatEditText secondEditText,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout lyricLayout,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4,
      @NonNull AppCompatTextView textView5, @NonNull AiMusicDescribeShowView describeView,
      @NonNull View divider, @NonNull AiRecordMelodyView melodyView) {
    this.rootView = rootView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.lyricLayout = lyricLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.describeView = describeView;
    this.divider = divider;
    this.melodyView = melodyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root's own XML layout params are not applied. Callers that need
   * them should use the three-argument form.
   */
  @NonNull
  public static FragmentAiMusicLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so parent only supplies layout params. The root is
    // added by hand afterwards, which needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.fragment_ai_music_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiMusicLyricBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run top to bottom and stop at the first miss. If first_image is absent, the two edit
    // texts were found, id still holds R.id.first_image when the break leaves the block, and the
    // remaining eleven lookups never run.
    missingId: {
      id = R.id.first_edit_text;
      AppCompatEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.second_edit_text;
      AppCompatEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.first_image;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.lyric_layout;
      ConstraintLayout lyricLayout = ViewBindings.findChildViewById(rootView, id);
      if (lyricLayout == null) {
        break missingId;
      }

      id = R.id.ai_lyric_text1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.ai_lyric_text2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.ai_lyric_text3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.ai_lyric_text4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.ai_lyric_text5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.describe_view;
      AiMusicDescribeShowView describeView = ViewBindings.findChildViewById(rootView, id);
      if (describeView == null) {
        break missingId;
      }

      id = R.id.ai_lyric_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.melody_view;
      AiRecordMelodyView melodyView = ViewBindings.findChildViewById(rootView, id);
      if (melodyView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the inflated root is not a LinearLayout.
      return new FragmentAiMusicLyricBinding((LinearLayout) rootView, firstEditText, secondEditText,
          firstImage, secondImage, contentLayout, lyricLayout, textView1, textView2, textView3,
          textView4, textView5, describeView, divider, melodyView);
    }
    // id still holds the failing lookup's value, so the message names only the first missing view
    // even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
