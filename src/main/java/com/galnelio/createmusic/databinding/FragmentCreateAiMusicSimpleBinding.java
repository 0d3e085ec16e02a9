/*
 * Inflates the fragment_create_ai_music_simple layout, or wraps a tree already inflated, and
 * exposes its FrameLayout root and ten required child views as final fields. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order and builds the object
 * only when all ten are found; otherwise it throws a NullPointerException naming the first absent
 * id. Five more fields hold the same objects as earlier ones, so editTitle and tvSongName are one
 * widget. Every field is set once in the constructor and never changes.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.LoadingOverlayView;

/**
 * Binding for fragment_create_ai_music_simple.
 */
public final class FragmentCreateAiMusicSimpleBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it, and bind fills it by casting the view it was given
   * to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText tvSongName;

  @NonNull
  public final LinearLayout layoutLyricContent;

  @NonNull
  public final TextView tvLyricAction;

  @NonNull
  public final AppCompatImageView ivDeleteLyric;

  @NonNull
  public final AppCompatEditText tvLyric;

  @NonNull
  public final RecyclerView rvPresetTag;

  @NonNull
  public final TextView tvVoiceRandom;

  @NonNull
  public final TextView tvVoiceMale;

  @NonNull
  public final TextView tvVoiceFemale;

  @NonNull
  public final LoadingOverlayView loadingOverlay;

  /** The tvSongName view, under another name the code uses. */
  @NonNull
  public final AppCompatEditText editTitle;

  /** The tvLyric view, under another name the code uses. */
  @NonNull
  public final AppCompatEditText editLyric;

  /** The layoutLyricContent view, under another name the code uses. */
  @NonNull
  public final LinearLayout contentLayout;

  /** The tvVoiceMale view, under another name the code uses. */
  @NonNull
  public final TextView selectMale;

  /** The tvVoiceFemale view, under another name the code uses. */
  @NonNull
  public final TextView selectFemale;

  /**
   * Stores each argument as given, with no checks of its own, so the non-null guarantee comes from
   * bind when that is the caller.
   */
  public FragmentCreateAiMusicSimpleBinding(@NonNull FrameLayout rootView, @NonNull AppCompatEditText tvSongName, @NonNull LinearLayout layoutLyricContent, @NonNull TextView tvLyricAction, @NonNull AppCompatImageView ivDeleteLyric, @NonNull AppCompatEditText tvLyric, @NonNull RecyclerView rvPresetTag, @NonNull TextView tvVoiceRandom, @NonNull TextView tvVoiceMale, @NonNull TextView tvVoiceFemale, @NonNull LoadingOverlayView loadingOverlay) {
    this.rootView = rootView;
    this.tvSongName = tvSongName;
    this.layoutLyricContent = layoutLyricContent;
    this.tvLyricAction = tvLyricAction;
    this.ivDeleteLyric = ivDeleteLyric;
    this.tvLyric = tvLyric;
    this.rvPresetTag = rvPresetTag;
    this.tvVoiceRandom = tvVoiceRandom;
    this.tvVoiceMale = tvVoiceMale;
    this.tvVoiceFemale = tvVoiceFemale;
    this.loadingOverlay = loadingOverlay;
    // The alias fields take the same parameters rather than doing new lookups, so after
    // construction editLyric == tvLyric and selectMale == tvVoiceMale always hold.
    this.editTitle = tvSongName;
    this.editLyric = tvLyric;
    this.contentLayout = layoutLyricContent;
    this.selectMale = tvVoiceMale;
    this.selectFemale = tvVoiceFemale;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAiMusicSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root gets no layout params from a parent
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAiMusicSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs; parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_create_ai_music_simple, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAiMusicSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view not found and
    // later views are never searched; if tv_lyric_action and tv_voice_male are both absent, only
    // tv_lyric_action is reported.
    missingId: {
      id = R.id.tv_song_name;
      AppCompatEditText tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.layout_lyric_content;
      LinearLayout layoutLyricContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutLyricContent == null) {
        break missingId;
      }

      id = R.id.tv_lyric_action;
      TextView tvLyricAction = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricAction == null) {
        break missingId;
      }

      id = R.id.iv_delete_lyric;
      AppCompatImageView ivDeleteLyric = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteLyric == null) {
        break missingId;
      }

      id = R.id.tv_lyric;
      AppCompatEditText tvLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric == null) {
        break missingId;
      }

      id = R.id.rv_preset_tag;
      RecyclerView rvPresetTag = ViewBindings.findChildViewById(rootView, id);
      if (rvPresetTag == null) {
        break missingId;
      }

      id = R.id.tv_voice_random;
      TextView tvVoiceRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRandom == null) {
        break missingId;
      }

      id = R.id.tv_voice_male;
      TextView tvVoiceMale = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceMale == null) {
        break missingId;
      }

      id = R.id.tv_voice_female;
      TextView tvVoiceFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceFemale == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      LoadingOverlayView loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the FrameLayout cast runs after them, so a
      // root of another type fails here with ClassCastException.
      return new FragmentCreateAiMusicSimpleBinding((FrameLayout) rootView, tvSongName, layoutLyricContent, tvLyricAction, ivDeleteLyric, tvLyric, rvPresetTag, tvVoiceRandom, tvVoiceMale, tvVoiceFemale, loadingOverlay);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
