/*
 * Holds typed references to the texture view, play icon and progress view of the
 * view_common_video_player layout. Either inflate overload creates the layout and hands it to
 * bind. bind looks up each required child by id and builds the binding only when all three are
 * present; otherwise it throws, naming the first absent id. The fields are final and set once, so
 * a binding stays tied to the one hierarchy it was built from.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPlayProgressView;
import com.galnelio.createmusic.common.view.ScaleTextureView;

public final class ViewCommonVideoPlayerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ScaleTextureView textureView;

  @NonNull
  public final ImageView vcpvPlayIcon;

  @NonNull
  public final CommonPlayProgressView progressView;

  public ViewCommonVideoPlayerBinding(@NonNull View rootView, @NonNull ScaleTextureView textureView, @NonNull ImageView vcpvPlayIcon, @NonNull CommonPlayProgressView progressView) {
    this.rootView = rootView;
    this.textureView = textureView;
    this.vcpvPlayIcon = vcpvPlayIcon;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the root's layout params are
    // generated from it, and the addView below does the attaching when asked. A caller passing
    // attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.view_common_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and breaks out, id
    // still holds that missing id for the message below, and later children are not looked up.
    missingId: {
      id = R.id.texture_view;
      ScaleTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.vcpv_play_icon;
      ImageView vcpvPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (vcpvPlayIcon == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CommonPlayProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new ViewCommonVideoPlayerBinding((View) rootView, textureView, vcpvPlayIcon, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
