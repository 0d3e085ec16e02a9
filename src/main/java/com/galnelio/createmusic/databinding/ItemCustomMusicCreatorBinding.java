/*
 * Binds the item_custom_music_creator layout, a LinearLayout root holding two image views and two
 * text views, so callers can set them without repeated lookups. Creation flows from inflate to
 * bind to the constructor. bind is the only path that checks each view exists, and it stops at the
 * first missing one, throwing a NullPointerException with that view's resource name.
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

/**
 * Binding for item_custom_music_creator.
 */
public final class ItemCustomMusicCreatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatImageView stateIcon;

  /**
   * All five references are stored as given and, since the fields are final, never change
   * afterwards.
   */
  public ItemCustomMusicCreatorBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView avatarImage, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatImageView stateIcon) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.stateIcon = stateIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomMusicCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the returned root is attached nowhere
    // and carries no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomMusicCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_music_creator, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the inflater above did not
      // attach, so the view is added exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomMusicCreatorBinding bind(@NonNull View rootView) {
    int id;
    // Search order is avatar_image, name_text, description_text, state_icon; if both name_text and
    // state_icon are absent, the message names name_text, because the block breaks at the first
    // failure.
    missingId: {
      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.state_icon;
      AppCompatImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      // The LinearLayout cast can still fail after every child lookup succeeded, if the layout's
      // root is of another type.
      return new ItemCustomMusicCreatorBinding((LinearLayout) rootView, avatarImage, nameText, descriptionText, stateIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
