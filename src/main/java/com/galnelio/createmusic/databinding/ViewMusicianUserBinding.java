/*
 * Wraps the view_musician_user layout so callers reach its head photo image and its two text views
 * through typed fields instead of repeated lookups. Every path ends in bind: the inflate overloads
 * build the view tree and pass its root to bind, and callers that already hold a root can call
 * bind directly. bind resolves each child once, and the object keeps those references for as long
 * as it lives.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/** Binding for view_musician_user. */
public final class ViewMusicianUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeadPhoto;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView type;

  public ViewMusicianUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHeadPhoto, @NonNull TextView name, @NonNull TextView type) {
    this.rootView = rootView;
    this.ivHeadPhoto = ivHeadPhoto;
    this.name = name;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicianUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so the parent only supplies layout parameters.
   * The root is added by hand only when attachToParent is true, and that case needs a non-null
   * parent because addView is called on it.
   */
  @NonNull
  public static ViewMusicianUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_musician_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMusicianUserBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a check breaks out of the missingId block, the
    // error names the first child that was absent rather than a later one.
    int id;
    missingId: {
      id = R.id.iv_head_photo;
      ImageView ivHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPhoto == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Any other root type fails
      // here with a ClassCastException, even when all three children were found.
      return new ViewMusicianUserBinding((ConstraintLayout) rootView, ivHeadPhoto, name, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
