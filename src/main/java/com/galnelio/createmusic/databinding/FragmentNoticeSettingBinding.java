/*
 * Binds fragment_notice_setting. Its LinearLayout root contains four rows: all, follow, friend and
 * no-have. Each row is a LinearLayout paired with an ImageView, apparently used as a selection
 * mark. inflate creates the tree and bind looks up the eight views in pairs, row first and then
 * its image. bind returns the binding only when every view is present. The first missing view
 * throws and names its resource, so a partial set of rows is never returned.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for fragment_notice_setting.
 */
public final class FragmentNoticeSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final ImageView imgAllSelect;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final ImageView imgFollowSelect;

  @NonNull
  public final LinearLayout layoutFriend;

  @NonNull
  public final ImageView imgFriendSelect;

  @NonNull
  public final LinearLayout layoutNoHave;

  @NonNull
  public final ImageView imgNoHave;

  /**
   * Parameters alternate row and image in the same order that bind finds them, so each image
   * follows its own row.
   */
  public FragmentNoticeSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutAll, @NonNull ImageView imgAllSelect, @NonNull LinearLayout layoutFollow, @NonNull ImageView imgFollowSelect, @NonNull LinearLayout layoutFriend, @NonNull ImageView imgFriendSelect, @NonNull LinearLayout layoutNoHave, @NonNull ImageView imgNoHave) {
    this.rootView = rootView;
    this.layoutAll = layoutAll;
    this.imgAllSelect = imgAllSelect;
    this.layoutFollow = layoutFollow;
    this.imgFollowSelect = imgFollowSelect;
    this.layoutFriend = layoutFriend;
    this.imgFriendSelect = imgFriendSelect;
    this.layoutNoHave = layoutNoHave;
    this.imgNoHave = imgNoHave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching stays false; the branch below attaches
    // when asked.
    View root = inflater.inflate(R.layout.fragment_notice_setting, parent, false);
    // parent must not be null on this path, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeSettingBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block carries the id of the first view that could not be found, and none
    // of the later ids are searched.
    missingId: {
      // The row layout is checked before its image, so if the whole all row is missing, layout_all
      // is the id that gets reported.
      id = R.id.layout_all;
      LinearLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.img_all_select;
      ImageView imgAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgAllSelect == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.img_follow_select;
      ImageView imgFollowSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgFollowSelect == null) {
        break missingId;
      }

      id = R.id.layout_friend;
      LinearLayout layoutFriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutFriend == null) {
        break missingId;
      }

      id = R.id.img_friend_select;
      ImageView imgFriendSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendSelect == null) {
        break missingId;
      }

      // The last pair uses img_no_have, not the _select suffix of the other three images, and the
      // field name follows the id.
      id = R.id.layout_no_have;
      LinearLayout layoutNoHave = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoHave == null) {
        break missingId;
      }

      id = R.id.img_no_have;
      ImageView imgNoHave = ViewBindings.findChildViewById(rootView, id);
      if (imgNoHave == null) {
        break missingId;
      }

      // All eight views resolved; the root passed to bind must be a LinearLayout.
      return new FragmentNoticeSettingBinding((LinearLayout) rootView, layoutAll, imgAllSelect, layoutFollow, imgFollowSelect, layoutFriend, imgFriendSelect, layoutNoHave, imgNoHave);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
