/*
 * Inflates and binds a LinearLayout tree with an icon, a FrameLayout container and a label, and
 * exposes the icon and container again as ivHeadPhoto and layoutCd. bind uses the root as both
 * rootView and contentLayout, so those two fields hold the same object. Lookups run in the order
 * icon, container, label, and the first one missing raises an exception naming its ID.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;

public final class ViewAiMusicPictureCdAndHeadphotoBinding implements ViewBinding {
  /** The icon view, under the name the code uses. */
  @NonNull
  public final AppCompatImageView ivHeadPhoto;

  /** The container view, under the name the code uses. */
  @NonNull
  public final FrameLayout layoutCd;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView label;

  /**
   * ivHeadPhoto and layoutCd are assigned from the same arguments as icon and container, so each
   * pair refers to one view.
   */
  public ViewAiMusicPictureCdAndHeadphotoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull FrameLayout container,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.contentLayout = contentLayout;
    this.label = label;
    this.ivHeadPhoto = icon;
    this.layoutCd = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static ViewAiMusicPictureCdAndHeadphotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiMusicPictureCdAndHeadphotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, then adds the view explicitly if requested, all
    // before bind, so a missing child leaves the new view in the parent.
    View root = inflater.inflate(R.layout.view_ai_music_picture_cd_and_headphoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiMusicPictureCdAndHeadphotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root itself doubles as the content layout
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The cast of the root just above runs before this lookup, so a root that is not a
      // LinearLayout fails with ClassCastException even when label is missing.
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ViewAiMusicPictureCdAndHeadphotoBinding(contentLayout, icon, container,
          contentLayout, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
