/*
 * Holds typed references to the full-screen lyric editor: a LinearLayout root with a status bar
 * spacer, exit and clear icons, title and lyric edit boxes, a section-tag icon, four text actions
 * and a loading overlay. Callers either inflate the layout through an inflate overload or pass an
 * already inflated root to bind. Both paths end in bind, which resolves all eleven child views by
 * id and fails at once if any is absent. Every field is final and set once in the constructor, so
 * a holder always refers to a single view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.LoadingOverlayView;

/**
 * Binding for activity_create_ai_music_by_lyric_full_screen: the full-screen lyric editor of "write a song from a lyric".
 */
public final class ActivityCreateAiMusicByLyricFullScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatImageView ivExitFullScreen;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatEditText editTitle;

  @NonNull
  public final AppCompatEditText editLyric;

  @NonNull
  public final AppCompatImageView ivSectionTag;

  @NonNull
  public final AppCompatTextView tvPronunciationLyric;

  @NonNull
  public final AppCompatTextView tvLyricLanguage;

  @NonNull
  public final AppCompatTextView tvCreateLyric;

  @NonNull
  public final AppCompatTextView tvOptimizationLyric;

  @NonNull
  public final LoadingOverlayView loadingView;

  /**
   * The constructor expects views that bind has already checked for null. Code that builds a
   * holder directly must keep that guarantee itself, since every field is marked NonNull and
   * nothing here checks it.
   */
  public ActivityCreateAiMusicByLyricFullScreenBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull AppCompatImageView ivExitFullScreen, @NonNull AppCompatImageView ivClear, @NonNull AppCompatEditText editTitle, @NonNull AppCompatEditText editLyric, @NonNull AppCompatImageView ivSectionTag, @NonNull AppCompatTextView tvPronunciationLyric, @NonNull AppCompatTextView tvLyricLanguage, @NonNull AppCompatTextView tvCreateLyric, @NonNull AppCompatTextView tvOptimizationLyric, @NonNull LoadingOverlayView loadingView) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.ivExitFullScreen = ivExitFullScreen;
    this.ivClear = ivClear;
    this.editTitle = editTitle;
    this.editLyric = editLyric;
    this.ivSectionTag = ivSectionTag;
    this.tvPronunciationLyric = tvPronunciationLyric;
    this.tvLyricLanguage = tvLyricLanguage;
    this.tvCreateLyric = tvCreateLyric;
    this.tvOptimizationLyric = tvOptimizationLyric;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAiMusicByLyricFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters written on the XML root are not applied, so
    // whatever later adds the root to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAiMusicByLyricFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so there is exactly one addView
    // call. With attachToParent true and a null parent, this throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_create_ai_music_by_lyric_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAiMusicByLyricFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves the block with the id of the
    // first missing view. If an id is renamed or removed in the layout, the failure appears here
    // at bind time instead of later as a null field.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.iv_exit_full_screen;
      AppCompatImageView ivExitFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivExitFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.edit_title;
      AppCompatEditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.edit_lyric;
      AppCompatEditText editLyric = ViewBindings.findChildViewById(rootView, id);
      if (editLyric == null) {
        break missingId;
      }

      id = R.id.iv_section_tag;
      AppCompatImageView ivSectionTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSectionTag == null) {
        break missingId;
      }

      id = R.id.tv_pronunciation_lyric;
      AppCompatTextView tvPronunciationLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvPronunciationLyric == null) {
        break missingId;
      }

      id = R.id.tv_lyric_language;
      AppCompatTextView tvLyricLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricLanguage == null) {
        break missingId;
      }

      id = R.id.tv_create_lyric;
      AppCompatTextView tvCreateLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateLyric == null) {
        break missingId;
      }

      id = R.id.tv_optimization_lyric;
      AppCompatTextView tvOptimizationLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizationLyric == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingOverlayView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast fails with ClassCastException if
      // the layout's top element stops being a LinearLayout.
      return new ActivityCreateAiMusicByLyricFullScreenBinding((LinearLayout) rootView, statusBarView, ivExitFullScreen, ivClear, editTitle, editLyric, ivSectionTag, tvPronunciationLyric, tvLyricLanguage, tvCreateLyric, tvOptimizationLyric, loadingView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, so a log shows which view the layout lacks instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
