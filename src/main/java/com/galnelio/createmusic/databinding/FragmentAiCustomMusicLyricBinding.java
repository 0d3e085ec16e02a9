/*
 * Gives access to the fragment_ai_custom_music_lyric layout, whose NestedScrollView root holds
 * song-name and lyric EditTexts, an AiMusicDescribeShowView, two AppCompatTextView buttons, a
 * count text and a CheckBox. The inflate overloads build the tree, and bind looks up these seven
 * children in order. Four extra fields are second names for views already found: editPrompt and
 * etSongName point to editSongName, etLyric to editLyric, and viewLyricDescribe to describeView.
 * No lookup is done for them, so each pair of names always refers to one and the same object.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicDescribeShowView;

/**
 * Binding for fragment_ai_custom_music_lyric.
 */
public final class FragmentAiCustomMusicLyricBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditText editSongName;

  @NonNull
  public final AiMusicDescribeShowView describeView;

  @NonNull
  public final AppCompatTextView btnCreateLyric;

  @NonNull
  public final AppCompatTextView btnClear;

  @NonNull
  public final EditText editLyric;

  @NonNull
  public final AppCompatTextView tvCount;

  /**
   * CheckBox for checkbox_instrumental; its checked state is held by the view, not by this
   * binding.
   */
  @NonNull
  public final CheckBox checkboxInstrumental;

  /** The editSongName view, under another name the code uses. */
  @NonNull
  public final EditText editPrompt;

  /** The editSongName view, under another name the code uses. */
  @NonNull
  public final EditText etSongName;

  /** The editLyric view, under another name the code uses. */
  @NonNull
  public final EditText etLyric;

  /** The describeView view, under another name the code uses. */
  @NonNull
  public final AiMusicDescribeShowView viewLyricDescribe;

  public FragmentAiCustomMusicLyricBinding(@NonNull NestedScrollView rootView, @NonNull EditText editSongName, @NonNull AiMusicDescribeShowView describeView, @NonNull AppCompatTextView btnCreateLyric, @NonNull AppCompatTextView btnClear, @NonNull EditText editLyric, @NonNull AppCompatTextView tvCount, @NonNull CheckBox checkboxInstrumental) {
    this.rootView = rootView;
    this.editSongName = editSongName;
    this.describeView = describeView;
    this.btnCreateLyric = btnCreateLyric;
    this.btnClear = btnClear;
    this.editLyric = editLyric;
    this.tvCount = tvCount;
    this.checkboxInstrumental = checkboxInstrumental;
    // The alias fields are filled from the constructor arguments rather than from separate
    // lookups. So a listener or text set through etSongName also affects editSongName and
    // editPrompt, and passing a different view for editSongName changes all three names together.
    this.editPrompt = editSongName;
    this.etSongName = editSongName;
    this.etLyric = editLyric;
    this.viewLyricDescribe = describeView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiCustomMusicLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiCustomMusicLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so a given parent only sets the root's layout parameters.
    // addView follows only when requested and throws on a null parent.
    View root = inflater.inflate(R.layout.fragment_ai_custom_music_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiCustomMusicLyricBinding bind(@NonNull View rootView) {
    int id;
    // id follows the lookups through edit_song_name, describe_view, btn_create_lyric, btn_clear,
    // edit_lyric, tv_count and checkbox_instrumental. A break at edit_lyric, for example, leaves
    // that ID for the message, and the remaining IDs are never searched.
    missingId: {
      id = R.id.edit_song_name;
      EditText editSongName = ViewBindings.findChildViewById(rootView, id);
      if (editSongName == null) {
        break missingId;
      }

      id = R.id.describe_view;
      AiMusicDescribeShowView describeView = ViewBindings.findChildViewById(rootView, id);
      if (describeView == null) {
        break missingId;
      }

      id = R.id.btn_create_lyric;
      AppCompatTextView btnCreateLyric = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateLyric == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      AppCompatTextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.edit_lyric;
      EditText editLyric = ViewBindings.findChildViewById(rootView, id);
      if (editLyric == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.checkbox_instrumental;
      CheckBox checkboxInstrumental = ViewBindings.findChildViewById(rootView, id);
      if (checkboxInstrumental == null) {
        break missingId;
      }

      // The root must be a NestedScrollView here. The alias fields are not passed because the
      // constructor derives them.
      return new FragmentAiCustomMusicLyricBinding((NestedScrollView) rootView, editSongName, describeView, btnCreateLyric, btnClear, editLyric, tvCount, checkboxInstrumental);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
