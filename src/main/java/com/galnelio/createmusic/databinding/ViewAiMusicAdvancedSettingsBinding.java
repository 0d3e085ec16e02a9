/*
 * Binds the view_ai_music_advanced_settings layout, a LinearLayout holding three groups for
 * melody, style and creative weights. Each group has help text, a help image and an
 * AiMusicWeightSliderView. The melody group also has a title and a reset image, the style group
 * has a restore image, and the creative group has neither. inflate and bind share one path, and
 * bind refuses to build a binding unless all twelve child views exist.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicWeightSliderView;

/**
 * Binding for view_ai_music_advanced_settings: the melody, style and creative weight sliders with their help and reset buttons.
 */
public final class ViewAiMusicAdvancedSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView melodyTitle;

  @NonNull
  public final AppCompatImageView melodyResetButton;

  @NonNull
  public final AppCompatTextView helpMelody;

  @NonNull
  public final AppCompatImageView ivHelpMelody;

  /**
   * This is a custom slider type, and bind's lookup casts to it, so the slider_melody view must be
   * an AiMusicWeightSliderView.
   */
  @NonNull
  public final AiMusicWeightSliderView sliderMelody;

  @NonNull
  public final AppCompatTextView helpStyle;

  @NonNull
  public final AppCompatImageView ivHelpStyle;

  @NonNull
  public final AppCompatImageView ivRestoreStyle;

  @NonNull
  public final AiMusicWeightSliderView sliderStyle;

  @NonNull
  public final AppCompatTextView helpCreative;

  @NonNull
  public final AppCompatImageView ivHelpCreative;

  @NonNull
  public final AiMusicWeightSliderView sliderCreative;

  /**
   * Takes the root and the twelve children in layout order, and bind passes them in that same
   * order. Swapping two arguments of one type, such as two sliders, would compile but point the
   * fields at the wrong views.
   */
  public ViewAiMusicAdvancedSettingsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView melodyTitle, @NonNull AppCompatImageView melodyResetButton, @NonNull AppCompatTextView helpMelody, @NonNull AppCompatImageView ivHelpMelody, @NonNull AiMusicWeightSliderView sliderMelody, @NonNull AppCompatTextView helpStyle, @NonNull AppCompatImageView ivHelpStyle, @NonNull AppCompatImageView ivRestoreStyle, @NonNull AiMusicWeightSliderView sliderStyle, @NonNull AppCompatTextView helpCreative, @NonNull AppCompatImageView ivHelpCreative, @NonNull AiMusicWeightSliderView sliderCreative) {
    this.rootView = rootView;
    this.melodyTitle = melodyTitle;
    this.melodyResetButton = melodyResetButton;
    this.helpMelody = helpMelody;
    this.ivHelpMelody = ivHelpMelody;
    this.sliderMelody = sliderMelody;
    this.helpStyle = helpStyle;
    this.ivHelpStyle = ivHelpStyle;
    this.ivRestoreStyle = ivRestoreStyle;
    this.sliderStyle = sliderStyle;
    this.helpCreative = helpCreative;
    this.ivHelpCreative = ivHelpCreative;
    this.sliderCreative = sliderCreative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiMusicAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the view it returns is this layout's root. The method
   * then attaches that root itself when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ViewAiMusicAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_music_advanced_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twelve lookups run from melody_title to slider_creative, each setting id before searching, and
   * the first null ends the block. If slider_style is absent, the eight views before it are found
   * and the block is left at that check. help_creative, iv_help_creative and slider_creative are
   * never searched, and the exception names slider_style.
   */
  @NonNull
  public static ViewAiMusicAdvancedSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.melody_title;
      AppCompatTextView melodyTitle = ViewBindings.findChildViewById(rootView, id);
      if (melodyTitle == null) {
        break missingId;
      }

      id = R.id.melody_reset_button;
      AppCompatImageView melodyResetButton = ViewBindings.findChildViewById(rootView, id);
      if (melodyResetButton == null) {
        break missingId;
      }

      id = R.id.help_melody;
      AppCompatTextView helpMelody = ViewBindings.findChildViewById(rootView, id);
      if (helpMelody == null) {
        break missingId;
      }

      id = R.id.iv_help_melody;
      AppCompatImageView ivHelpMelody = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpMelody == null) {
        break missingId;
      }

      id = R.id.slider_melody;
      AiMusicWeightSliderView sliderMelody = ViewBindings.findChildViewById(rootView, id);
      if (sliderMelody == null) {
        break missingId;
      }

      id = R.id.help_style;
      AppCompatTextView helpStyle = ViewBindings.findChildViewById(rootView, id);
      if (helpStyle == null) {
        break missingId;
      }

      id = R.id.iv_help_style;
      AppCompatImageView ivHelpStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpStyle == null) {
        break missingId;
      }

      id = R.id.iv_restore_style;
      AppCompatImageView ivRestoreStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivRestoreStyle == null) {
        break missingId;
      }

      id = R.id.slider_style;
      AiMusicWeightSliderView sliderStyle = ViewBindings.findChildViewById(rootView, id);
      if (sliderStyle == null) {
        break missingId;
      }

      id = R.id.help_creative;
      AppCompatTextView helpCreative = ViewBindings.findChildViewById(rootView, id);
      if (helpCreative == null) {
        break missingId;
      }

      id = R.id.iv_help_creative;
      AppCompatImageView ivHelpCreative = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpCreative == null) {
        break missingId;
      }

      id = R.id.slider_creative;
      AiMusicWeightSliderView sliderCreative = ViewBindings.findChildViewById(rootView, id);
      if (sliderCreative == null) {
        break missingId;
      }

      // This line is reached only when all twelve views are found. The cast to LinearLayout fails
      // for any other root type.
      return new ViewAiMusicAdvancedSettingsBinding((LinearLayout) rootView, melodyTitle, melodyResetButton, helpMelody, ivHelpMelody, sliderMelody, helpStyle, ivHelpStyle, ivRestoreStyle, sliderStyle, helpCreative, ivHelpCreative, sliderCreative);
    }
    // id is declared before the labeled block, so its value outlives the break and can be looked
    // up by name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
