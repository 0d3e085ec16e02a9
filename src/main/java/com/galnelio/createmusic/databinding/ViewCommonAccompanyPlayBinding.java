/*
 * Gives typed access to the views of view_common_accompany_play: a CommonAccompanyPlayContentView,
 * a play-music image, and the current-position and duration texts. Either inflate overload builds
 * the tree and hands its root to bind. bind looks up the four children in a fixed order and
 * constructs the binding only when all exist; otherwise it throws with the first missing ID. The
 * root is held as a plain View, so no particular layout class is required of it.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonAccompanyPlayContentView;

public final class ViewCommonAccompanyPlayBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CommonAccompanyPlayContentView vPlayer;

  @NonNull
  public final ImageView ivPlayMusic;

  @NonNull
  public final TextView mtvCurrent;

  @NonNull
  public final TextView mtvDuration;

  public ViewCommonAccompanyPlayBinding(@NonNull View rootView, @NonNull CommonAccompanyPlayContentView vPlayer, @NonNull ImageView ivPlayMusic, @NonNull TextView mtvCurrent, @NonNull TextView mtvDuration) {
    this.rootView = rootView;
    this.vPlayer = vPlayer;
    this.ivPlayMusic = ivPlayMusic;
    this.mtvCurrent = mtvCurrent;
    this.mtvDuration = mtvDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonAccompanyPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonAccompanyPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value equal to the layout's own root, which
    // bind needs; attaching, if requested, is done separately below.
    View root = inflater.inflate(R.layout.view_common_accompany_play, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonAccompanyPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_player;
      CommonAccompanyPlayContentView vPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vPlayer == null) {
        break missingId;
      }

      id = R.id.iv_play_music;
      ImageView ivPlayMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMusic == null) {
        break missingId;
      }

      id = R.id.mtv_current;
      TextView mtvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (mtvCurrent == null) {
        break missingId;
      }

      id = R.id.mtv_duration;
      TextView mtvDuration = ViewBindings.findChildViewById(rootView, id);
      if (mtvDuration == null) {
        break missingId;
      }

      return new ViewCommonAccompanyPlayBinding((View) rootView, vPlayer, ivPlayMusic, mtvCurrent, mtvDuration);
    }
    // For example, with v_player and iv_play_music present but mtv_current absent, id holds
    // R.id.mtv_current here and the message ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
