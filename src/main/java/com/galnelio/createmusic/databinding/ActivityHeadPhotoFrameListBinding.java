/*
 * Collects the avatar-frame screen's title bar, avatar, list and three custom panels into final
 * fields. Either inflate overload builds the layout and calls bind. bind searches for six children
 * in a fixed order, so a layout lacking several of them reports only the earliest in that order.
 * It returns a binding only when every view exists, otherwise it throws a NullPointerException
 * with that id's resource name.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.AvatarView;
import com.galnelio.createmusic.personal.view.HeadPhotoFrameBottomView;
import com.galnelio.createmusic.personal.view.HeadPhotoFrameVipView;
import com.galnelio.createmusic.personal.view.HeadPhotoFrameWearView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_head_photo_frame_list.
 */
public final class ActivityHeadPhotoFrameListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HeadPhotoFrameVipView viewVip;

  @NonNull
  public final HeadPhotoFrameWearView viewWear;

  @NonNull
  public final HeadPhotoFrameBottomView viewBuyDecoration;

  /**
   * Stores all seven views without checks; bind supplies the guarantee that none is null.
   */
  public ActivityHeadPhotoFrameListBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull AvatarView avatarView, @NonNull RecyclerView recyclerView, @NonNull HeadPhotoFrameVipView viewVip, @NonNull HeadPhotoFrameWearView viewWear, @NonNull HeadPhotoFrameBottomView viewBuyDecoration) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.avatarView = avatarView;
    this.recyclerView = recyclerView;
    this.viewVip = viewVip;
    this.viewWear = viewWear;
    this.viewBuyDecoration = viewBuyDecoration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadPhotoFrameListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadPhotoFrameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does it afterwards, so a null parent with attachToParent
    // true throws there.
    View root = inflater.inflate(R.layout.activity_head_photo_frame_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadPhotoFrameListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, and the labeled break exits on the first null.
    // Example: if both view_wear and view_buy_decoration are absent, the search stops at
    // view_wear, which is the id reported, and view_buy_decoration is never searched.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_vip;
      HeadPhotoFrameVipView viewVip = ViewBindings.findChildViewById(rootView, id);
      if (viewVip == null) {
        break missingId;
      }

      id = R.id.view_wear;
      HeadPhotoFrameWearView viewWear = ViewBindings.findChildViewById(rootView, id);
      if (viewWear == null) {
        break missingId;
      }

      id = R.id.view_buy_decoration;
      HeadPhotoFrameBottomView viewBuyDecoration = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyDecoration == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityHeadPhotoFrameListBinding((LinearLayout) rootView, titleBar, avatarView, recyclerView, viewVip, viewWear, viewBuyDecoration);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
