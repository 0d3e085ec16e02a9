/*
 * Binds the view_musician_work layout, which holds two sibling LinearLayouts (layoutDefault and
 * layoutContent), a cover image, title and user text views, and a delete image. Callers inflate
 * through either inflate overload, or pass an existing root to bind. bind then resolves the six
 * children in a fixed order and freezes them into final fields. Showing or hiding layoutDefault
 * against layoutContent is left to callers, since bind only collects references and changes no
 * view state.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/** Binding for view_musician_work. */
public final class ViewMusicianWorkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutDefault;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView user;

  @NonNull
  public final ImageView deleteButton;

  public ViewMusicianWorkBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutDefault, @NonNull LinearLayout layoutContent, @NonNull ImageView ivCover, @NonNull TextView title, @NonNull TextView user, @NonNull ImageView deleteButton) {
    this.rootView = rootView;
    this.layoutDefault = layoutDefault;
    this.layoutContent = layoutContent;
    this.ivCover = ivCover;
    this.title = title;
    this.user = user;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicianWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMusicianWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still applies the parent's layout parameters to the root.
    // Adding the root afterwards, only when attachToParent is true, keeps the attach decision
    // separate; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_musician_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMusicianWorkBinding bind(@NonNull View rootView) {
    // Each step writes the id it is about to look up into this variable before searching. The
    // message after the labelled block can therefore report exactly which child stopped the bind.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss. If both layout_default and
      // title were absent, only layout_default would be reported.
      id = R.id.layout_default;
      LinearLayout layoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefault == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new ViewMusicianWorkBinding((ConstraintLayout) rootView, layoutDefault, layoutContent, ivCover, title, user, deleteButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message. A
    // NullPointerException is thrown here even though no null reference was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
