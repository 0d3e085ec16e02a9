/*
 * Holds the five custom section views of the fragment_create_ai_music_by_lyric layout, whose root
 * is a NestedScrollView. bind finds the sections in order and throws, naming the first missing id;
 * otherwise it passes them to the constructor, which also copies each one into extra alias fields.
 * The aliases add no lookups or views. contentView and lyricContentView are viewLyric;
 * describeView, templateInput and templateSelector are viewDescribe; singerView and
 * singerSelectView are viewSinger; referAudioView is viewVoice; weightSettingView,
 * melodyWeightView and optionView are viewAdvancedSettings.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicAdvancedSettingsView;
import com.galnelio.createmusic.createcenter.view.CreateAiMusicByLyricContentView;
import com.galnelio.createmusic.createcenter.view.CreateAiMusicByLyricDescribeView;
import com.galnelio.createmusic.createcenter.view.CreateAiMusicByLyricSingerView;
import com.galnelio.createmusic.createcenter.view.CreateAiMusicByLyricVoiceView;

/**
 * Binding for fragment_create_ai_music_by_lyric.
 */
public final class FragmentCreateAiMusicByLyricBinding implements ViewBinding {
  /**
   * getRoot returns this, so callers get the scrolling container rather than any single section.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CreateAiMusicByLyricContentView viewLyric;

  @NonNull
  public final CreateAiMusicByLyricDescribeView viewDescribe;

  @NonNull
  public final CreateAiMusicByLyricSingerView viewSinger;

  @NonNull
  public final CreateAiMusicByLyricVoiceView viewVoice;

  @NonNull
  public final AiMusicAdvancedSettingsView viewAdvancedSettings;

  /** The viewLyric view, under another name the code uses. */
  @NonNull
  public final CreateAiMusicByLyricContentView contentView;

  /** The viewLyric view, under another name the code uses. */
  @NonNull
  public final CreateAiMusicByLyricContentView lyricContentView;

  /** The viewDescribe view, under another name the code uses. */
  @NonNull
  public final CreateAiMusicByLyricDescribeView describeView;

  /** The viewDescribe view, under another name the code uses. */
  @NonNull
  public final CreateAiMusicByLyricDescribeView templateInput;

  /** The viewDescribe view, under another name the code uses. */
  @NonNull
  public final CreateAiMusicByLyricDescribeView templateSelector;

  /** The viewSinger view, under another name the code uses. */
  @NonNull
  public final CreateAiMusicByLyricSingerView singerView;

  /** The viewSinger view, under another name the code uses. */
  @NonNull
  public final CreateAiMusicByLyricSingerView singerSelectView;

  /** The viewVoice view, under another name the code uses. */
  @NonNull
  public final CreateAiMusicByLyricVoiceView referAudioView;

  /** The viewAdvancedSettings view, under another name the code uses. */
  @NonNull
  public final AiMusicAdvancedSettingsView weightSettingView;

  /** The viewAdvancedSettings view, under another name the code uses. */
  @NonNull
  public final AiMusicAdvancedSettingsView melodyWeightView;

  /** The viewAdvancedSettings view, under another name the code uses. */
  @NonNull
  public final AiMusicAdvancedSettingsView optionView;

  /**
   * Takes only the five section views and fills the eleven alias fields from them, so there are
   * sixteen fields but only five distinct view objects.
   */
  public FragmentCreateAiMusicByLyricBinding(@NonNull NestedScrollView rootView, @NonNull CreateAiMusicByLyricContentView viewLyric, @NonNull CreateAiMusicByLyricDescribeView viewDescribe, @NonNull CreateAiMusicByLyricSingerView viewSinger, @NonNull CreateAiMusicByLyricVoiceView viewVoice, @NonNull AiMusicAdvancedSettingsView viewAdvancedSettings) {
    this.rootView = rootView;
    this.viewLyric = viewLyric;
    this.viewDescribe = viewDescribe;
    this.viewSinger = viewSinger;
    this.viewVoice = viewVoice;
    this.viewAdvancedSettings = viewAdvancedSettings;
    // From here on, each field is a second reference. Changing a section's state through one alias
    // affects every name that points to it.
    this.contentView = viewLyric;
    this.lyricContentView = viewLyric;
    this.describeView = viewDescribe;
    // templateInput and templateSelector both hold viewDescribe, a single
    // CreateAiMusicByLyricDescribeView, not two different controls.
    this.templateInput = viewDescribe;
    this.templateSelector = viewDescribe;
    this.singerView = viewSinger;
    this.singerSelectView = viewSinger;
    this.referAudioView = viewVoice;
    // Three names for viewAdvancedSettings follow, and any of them reaches the same
    // AiMusicAdvancedSettingsView instance.
    this.weightSettingView = viewAdvancedSettings;
    this.melodyWeightView = viewAdvancedSettings;
    this.optionView = viewAdvancedSettings;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAiMusicByLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAiMusicByLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the NestedScrollView root that bind casts.
    View root = inflater.inflate(R.layout.fragment_create_ai_music_by_lyric, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAiMusicByLyricBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order with id set first, so a break leaves id on the first absent
    // section. For example, without view_singer, view_voice is never searched.
    missingId: {
      id = R.id.view_lyric;
      CreateAiMusicByLyricContentView viewLyric = ViewBindings.findChildViewById(rootView, id);
      if (viewLyric == null) {
        break missingId;
      }

      id = R.id.view_describe;
      CreateAiMusicByLyricDescribeView viewDescribe = ViewBindings.findChildViewById(rootView, id);
      if (viewDescribe == null) {
        break missingId;
      }

      id = R.id.view_singer;
      CreateAiMusicByLyricSingerView viewSinger = ViewBindings.findChildViewById(rootView, id);
      if (viewSinger == null) {
        break missingId;
      }

      id = R.id.view_voice;
      CreateAiMusicByLyricVoiceView viewVoice = ViewBindings.findChildViewById(rootView, id);
      if (viewVoice == null) {
        break missingId;
      }

      id = R.id.view_advanced_settings;
      // A view of another class under view_advanced_settings throws ClassCastException here rather
      // than breaking out.
      AiMusicAdvancedSettingsView viewAdvancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewAdvancedSettings == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView, or this cast throws even after all five
      // sections were found.
      return new FragmentCreateAiMusicByLyricBinding((NestedScrollView) rootView, viewLyric, viewDescribe, viewSinger, viewVoice, viewAdvancedSettings);
    }
    // Converts the failing id to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
