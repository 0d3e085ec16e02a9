/*
 * Binds a layout holding an AvatarView and a CommonLevelView, inflated from
 * view_common_head_photo. inflate creates the tree, and bind finds the two children in order,
 * returning the binding or throwing with the first missing ID.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.AvatarView;
import com.galnelio.createmusic.common.view.CommonLevelView;

public final class ViewCommonHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final CommonLevelView levelView;

  public ViewCommonHeaderBinding(@NonNull View rootView, @NonNull AvatarView avatarView, @NonNull CommonLevelView levelView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.levelView = levelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout read is R.layout.view_common_head_photo, so the IDs avatar_view and level_view
    // must exist in that file.
    View root = inflater.inflate(R.layout.view_common_head_photo, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added here, not by
    // inflate, so that bind receives the root and not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.level_view;
      CommonLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      return new ViewCommonHeaderBinding((View) rootView, avatarView, levelView);
    }
    // If avatar_view exists but level_view does not, id is R.id.level_view here and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
