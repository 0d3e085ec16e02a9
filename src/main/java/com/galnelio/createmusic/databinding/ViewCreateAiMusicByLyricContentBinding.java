/*
 * Binds the view_create_ai_music_by_lyric_content layout, whose root must be a FrameLayout, to ten
 * child references: two edit texts, three image views, four text views and a LoadingOverlayView.
 * inflate creates the layout and passes it to bind. bind finds all ten children by id in a fixed
 * order and only then casts the root and constructs the binding. Any absent child stops the search
 * and raises an exception naming that id, so a returned binding has every field set.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.LoadingOverlayView;

/**
 * Binding for view_create_ai_music_by_lyric_content: the title and lyric inputs with the lyric tools and the lyric loading cover.
 */
public final class ViewCreateAiMusicByLyricContentBinding implements ViewBinding {
  /**
   * Typed as FrameLayout rather than View, so getRoot returns a FrameLayout and callers can use it
   * without a cast.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final AppCompatEditText etLyric;

  @NonNull
  public final AppCompatImageView ivSectionTag;

  @NonNull
  public final AppCompatImageView ivFullScreen;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatTextView tvAiCreateLyric;

  @NonNull
  public final AppCompatTextView tvOptimizationLyric;

  @NonNull
  public final AppCompatTextView tvPronunciationLyric;

  @NonNull
  public final AppCompatTextView tvLanguageLyric;

  /**
   * This view is looked up last, so a layout missing only it still fails the whole bind after the
   * nine earlier lookups have succeeded.
   */
  @NonNull
  public final LoadingOverlayView loading;

  public ViewCreateAiMusicByLyricContentBinding(@NonNull FrameLayout rootView, @NonNull AppCompatEditText etTitle, @NonNull AppCompatEditText etLyric, @NonNull AppCompatImageView ivSectionTag, @NonNull AppCompatImageView ivFullScreen, @NonNull AppCompatImageView ivDelete, @NonNull AppCompatTextView tvAiCreateLyric, @NonNull AppCompatTextView tvOptimizationLyric, @NonNull AppCompatTextView tvPronunciationLyric, @NonNull AppCompatTextView tvLanguageLyric, @NonNull LoadingOverlayView loading) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.etLyric = etLyric;
    this.ivSectionTag = ivSectionTag;
    this.ivFullScreen = ivFullScreen;
    this.ivDelete = ivDelete;
    this.tvAiCreateLyric = tvAiCreateLyric;
    this.tvOptimizationLyric = tvOptimizationLyric;
    this.tvPronunciationLyric = tvPronunciationLyric;
    this.tvLanguageLyric = tvLanguageLyric;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateAiMusicByLyricContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateAiMusicByLyricContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout params be built for it, while attachToRoot false
    // keeps the FrameLayout as the returned view. When attachToParent is true, the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.view_create_ai_music_by_lyric_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateAiMusicByLyricContentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first. For example, if et_title and et_lyric exist but
    // iv_section_tag does not, the third check breaks with id set to iv_section_tag, and none of
    // the remaining seven are looked up.
    missingId: {
      id = R.id.et_title;
      AppCompatEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_lyric;
      AppCompatEditText etLyric = ViewBindings.findChildViewById(rootView, id);
      if (etLyric == null) {
        break missingId;
      }

      id = R.id.iv_section_tag;
      AppCompatImageView ivSectionTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSectionTag == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      AppCompatImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_ai_create_lyric;
      AppCompatTextView tvAiCreateLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCreateLyric == null) {
        break missingId;
      }

      id = R.id.tv_optimization_lyric;
      AppCompatTextView tvOptimizationLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizationLyric == null) {
        break missingId;
      }

      id = R.id.tv_pronunciation_lyric;
      AppCompatTextView tvPronunciationLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvPronunciationLyric == null) {
        break missingId;
      }

      id = R.id.tv_language_lyric;
      AppCompatTextView tvLanguageLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageLyric == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingOverlayView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all children are found, so a root of another type
      // fails here with a ClassCastException rather than the missing-view exception.
      return new ViewCreateAiMusicByLyricContentBinding((FrameLayout) rootView, etTitle, etLyric, ivSectionTag, ivFullScreen, ivDelete, tvAiCreateLyric, tvOptimizationLyric, tvPronunciationLyric, tvLanguageLyric, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
