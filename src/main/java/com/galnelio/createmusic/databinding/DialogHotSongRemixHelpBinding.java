/*
 * Gives access to the tip text and the confirm text of the dialog_hot_song_remix_help layout
 * through final fields. bind looks up text_tip, then text_confirm, under the given root. It builds
 * the binding only when both exist and otherwise throws with the missing view's resource name.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for dialog_hot_song_remix_help.
 */
public final class DialogHotSongRemixHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textTip;

  @NonNull
  public final AppCompatTextView textConfirm;

  public DialogHotSongRemixHelpBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textTip, @NonNull AppCompatTextView textConfirm) {
    this.rootView = rootView;
    this.textTip = textTip;
    this.textConfirm = textConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so adding it to a container shows the
    // whole dialog layout.
    return rootView;
  }

  @NonNull
  public static DialogHotSongRemixHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHotSongRemixHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it, so the binding wraps the layout's own root in
    // both cases.
    View root = inflater.inflate(R.layout.dialog_hot_song_remix_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHotSongRemixHelpBinding bind(@NonNull View rootView) {
    // Holds the last ID tried; after a break it still points at the view that could not be found.
    int id;
    missingId: {
      id = R.id.text_tip;
      AppCompatTextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      AppCompatTextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      return new DialogHotSongRemixHelpBinding((LinearLayout) rootView, textTip, textConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
