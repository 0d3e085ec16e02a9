/*
 * Holds the left and right CTMCenterButton views of view_edit_lyric_scroll_bottom. inflate builds
 * the tree and passes it to bind, which looks up both buttons and returns the binding or throws
 * naming the missing one.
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
import com.galnelio.createmusic.weight.CTMCenterButton;

/**
 * Binding for view_edit_lyric_scroll_bottom.
 */
public final class ViewEditLyricScrollBottomBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind takes the root without a cast and accepts any root view type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CTMCenterButton buttonLeft;

  @NonNull
  public final CTMCenterButton buttonRight;

  public ViewEditLyricScrollBottomBinding(@NonNull View rootView, @NonNull CTMCenterButton buttonLeft, @NonNull CTMCenterButton buttonRight) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditLyricScrollBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is built without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditLyricScrollBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_edit_lyric_scroll_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditLyricScrollBottomBinding bind(@NonNull View rootView) {
    int id;
    // buttonLeft is checked first, so if both buttons are missing the error names button_left.
    missingId: {
      id = R.id.button_left;
      CTMCenterButton buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_right;
      CTMCenterButton buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      return new ViewEditLyricScrollBottomBinding(rootView, buttonLeft, buttonRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
