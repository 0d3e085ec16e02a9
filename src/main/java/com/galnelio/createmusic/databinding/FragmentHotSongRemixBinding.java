/*
 * Binds the fragment_hot_song_remix layout, rooted in a NestedScrollView. It exposes the button
 * row, the upload text, the uploaded-song view, and the lyric, describe, singer and
 * advanced-settings views. Seven further fields are second names for four of those views, set in
 * the constructor from the same arguments, so each alias points at the same object as its source.
 * The inflate overloads feed bind, which looks up the seven children in a fixed order and throws
 * naming the first one it cannot find; only the constructor fills the aliases.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicAdvancedSettingsView;
import com.galnelio.createmusic.createcenter.view.CreateAiMusicByLyricDescribeView;
import com.galnelio.createmusic.createcenter.view.CreateAiMusicByLyricSingerView;
import com.galnelio.createmusic.createcenter.view.CreateAiMusicByLyricVoiceView;
import com.galnelio.createmusic.createcenter.view.HotSongRemixLyricView;

/**
 * Binding for fragment_hot_song_remix.
 */
public final class FragmentHotSongRemixBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView uploadSong;

  @NonNull
  public final CreateAiMusicByLyricVoiceView viewUploadedSong;

  @NonNull
  public final HotSongRemixLyricView viewLyric;

  @NonNull
  public final CreateAiMusicByLyricDescribeView viewDescribe;

  @NonNull
  public final CreateAiMusicByLyricSingerView viewSinger;

  @NonNull
  public final AiMusicAdvancedSettingsView advancedSettings;

  /** The viewLyric view, under another name the code uses. */
  @NonNull
  public final HotSongRemixLyricView lyricView;

  /** The viewLyric view, under another name the code uses. */
  @NonNull
  public final HotSongRemixLyricView srBaseLyric;

  /** The viewDescribe view, under another name the code uses. */
  @NonNull
  public final CreateAiMusicByLyricDescribeView describeView;

  /** The viewDescribe view, under another name the code uses. */
  @NonNull
  public final CreateAiMusicByLyricDescribeView catchStyle;

  /** The viewSinger view, under another name the code uses. */
  @NonNull
  public final CreateAiMusicByLyricSingerView singerView;

  /** The viewSinger view, under another name the code uses. */
  @NonNull
  public final CreateAiMusicByLyricSingerView singerSelectView;

  /** The advancedSettings view, under another name the code uses. */
  @NonNull
  public final AiMusicAdvancedSettingsView srCreatePlanView;

  /**
   * Takes only the eight distinct views and copies the seven aliases from viewLyric, viewDescribe,
   * viewSinger and advancedSettings. Changing a widget through srBaseLyric or catchStyle therefore
   * affects the same widget as viewLyric or viewDescribe. Adding an alias means adding an
   * assignment here, since a final field left unset will not compile.
   */
  public FragmentHotSongRemixBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout buttonLayout, @NonNull TextView uploadSong, @NonNull CreateAiMusicByLyricVoiceView viewUploadedSong, @NonNull HotSongRemixLyricView viewLyric, @NonNull CreateAiMusicByLyricDescribeView viewDescribe, @NonNull CreateAiMusicByLyricSingerView viewSinger, @NonNull AiMusicAdvancedSettingsView advancedSettings) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.uploadSong = uploadSong;
    this.viewUploadedSong = viewUploadedSong;
    this.viewLyric = viewLyric;
    this.viewDescribe = viewDescribe;
    this.viewSinger = viewSinger;
    this.advancedSettings = advancedSettings;
    // These assignments reuse the parameters, so lyricView == viewLyric holds for every instance,
    // and the same identity holds for each other alias and its source.
    this.lyricView = viewLyric;
    this.srBaseLyric = viewLyric;
    this.describeView = viewDescribe;
    this.catchStyle = viewDescribe;
    this.singerView = viewSinger;
    this.singerSelectView = viewSinger;
    this.srCreatePlanView = advancedSettings;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotSongRemixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotSongRemixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does it. A true attachToParent with a
    // null parent therefore throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_hot_song_remix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotSongRemixBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error code after the block, with id
    // still set to the view that was being looked for.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.upload_song;
      TextView uploadSong = ViewBindings.findChildViewById(rootView, id);
      if (uploadSong == null) {
        break missingId;
      }

      id = R.id.view_uploaded_song;
      CreateAiMusicByLyricVoiceView viewUploadedSong = ViewBindings.findChildViewById(rootView, id);
      if (viewUploadedSong == null) {
        break missingId;
      }

      // view_lyric is checked only after button_layout, upload_song and view_uploaded_song were
      // found. A layout missing both upload_song and view_lyric therefore reports upload_song.
      id = R.id.view_lyric;
      HotSongRemixLyricView viewLyric = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.advanced_settings;
      AiMusicAdvancedSettingsView advancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettings == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, rather than the NullPointerException below, if
      // the layout's top element is not a NestedScrollView.
      return new FragmentHotSongRemixBinding((NestedScrollView) rootView, buttonLayout, uploadSong, viewUploadedSong, viewLyric, viewDescribe, viewSinger, advancedSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
