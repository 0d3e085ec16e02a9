/*
 * Holds the views of the fragment_ai_music_theme layout: one text input, a TextView, a switch and
 * a RecyclerView under a LinearLayout root. bind finds these four children in order and throws,
 * naming the first one absent. The input is exposed under three field names, editInput,
 * etInspiration and editDescription, all pointing at a single AppCompatEditText.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for fragment_ai_music_theme.
 */
public final class FragmentAiMusicThemeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText editInput;

  /** The theme input, under the other names the code uses. */
  @NonNull
  public final AppCompatEditText etInspiration;

  /**
   * Not a separate view: it holds editInput, so text read or set here is the same text.
   */
  @NonNull
  public final AppCompatEditText editDescription;

  @NonNull
  public final TextView tvAbsoluteMusic;

  @NonNull
  public final SwitchCompat viewSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives one edit text and fans it out to three fields; bind looks up no separate id for
   * etInspiration or editDescription.
   */
  public FragmentAiMusicThemeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText editInput, @NonNull TextView tvAbsoluteMusic, @NonNull SwitchCompat viewSwitch, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.etInspiration = editInput;
    // editDescription also takes editInput, so clearing the text through any one of the three
    // names clears what all of them show.
    this.editDescription = editInput;
    this.tvAbsoluteMusic = tvAbsoluteMusic;
    this.viewSwitch = viewSwitch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiMusicThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_music_theme, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiMusicThemeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so after a break it names the first missing child, and the
    // later ids are never searched.
    missingId: {
      id = R.id.edit_input;
      AppCompatEditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.tv_absolute_music;
      TextView tvAbsoluteMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsoluteMusic == null) {
        break missingId;
      }

      id = R.id.view_switch;
      SwitchCompat viewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new FragmentAiMusicThemeBinding((LinearLayout) rootView, editInput, tvAbsoluteMusic, viewSwitch, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
