/*
 * Exposes the views of fragment_ai_music_inspiration_song, whose root is a NestedScrollView. Its
 * descendants include an AppCompatEditText, three TextViews used as buttons or labels, a
 * LinearLayout, a SwitchCompat and an AppCompatTextView. bind finds the seven children by id in
 * order and throws on the first one missing. The constructor then stores them and sets two alias
 * fields, so callers can reach the edit text and the switch under either of two names. The inflate
 * overloads create the tree and always end in bind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for fragment_ai_music_inspiration_song.
 */
public final class FragmentAiMusicInspirationSongBinding implements ViewBinding {
  /**
   * The scroll view root itself, cast in bind; getRoot returns it.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText etDescription;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvChangeHints;

  /**
   * A container found by id; bind does not look at or change its children, so anything added to it
   * at run time is not reflected in this binding.
   */
  @NonNull
  public final LinearLayout layoutHints;

  @NonNull
  public final SwitchCompat switchModel;

  @NonNull
  public final AppCompatTextView singerSelectionInput;

  @NonNull
  public final TextView tvCreate;

  /** The etDescription view, under another name the code uses. */
  @NonNull
  public final AppCompatEditText promptInput;

  /** The switchModel view, under another name the code uses. */
  @NonNull
  public final SwitchCompat instrumentalSwitch;

  /**
   * Sets each field from its parameter, then points promptInput at the same instance as
   * etDescription and instrumentalSwitch at the same instance as switchModel, so both names in
   * each pair always refer to one view.
   */
  public FragmentAiMusicInspirationSongBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatEditText etDescription, @NonNull TextView tvClear, @NonNull TextView tvChangeHints, @NonNull LinearLayout layoutHints, @NonNull SwitchCompat switchModel, @NonNull AppCompatTextView singerSelectionInput, @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.tvClear = tvClear;
    this.tvChangeHints = tvChangeHints;
    this.layoutHints = layoutHints;
    this.switchModel = switchModel;
    this.singerSelectionInput = singerSelectionInput;
    this.tvCreate = tvCreate;
    this.promptInput = etDescription;
    this.instrumentalSwitch = switchModel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiMusicInspirationSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicInspirationSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so bind always receives the scroll view root;
    // attaching with a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_music_inspiration_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only when all seven lookups succeed; rootView must be a NestedScrollView
   * for the final cast.
   */
  @NonNull
  public static FragmentAiMusicInspirationSongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = R.id.et_description;
      AppCompatEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_change_hints;
      TextView tvChangeHints = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeHints == null) {
        break missingId;
      }

      id = R.id.layout_hints;
      LinearLayout layoutHints = ViewBindings.findChildViewById(rootView, id);
      if (layoutHints == null) {
        break missingId;
      }

      id = R.id.switch_model;
      SwitchCompat switchModel = ViewBindings.findChildViewById(rootView, id);
      if (switchModel == null) {
        break missingId;
      }

      id = R.id.singer_selection_input;
      AppCompatTextView singerSelectionInput = ViewBindings.findChildViewById(rootView, id);
      if (singerSelectionInput == null) {
        break missingId;
      }

      // Last lookup; a layout missing only tv_create passes every earlier step and fails here with
      // tv_create in the message.
      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // The two alias fields are not passed in; the constructor derives them from etDescription
      // and switchModel.
      return new FragmentAiMusicInspirationSongBinding((NestedScrollView) rootView, etDescription, tvClear, tvChangeHints, layoutHints, switchModel, singerSelectionInput, tvCreate);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
