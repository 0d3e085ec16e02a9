/*
 * Gives typed access to the avatar and four text views of the item_tui_conversation layout under a
 * LinearLayout root. Every binding is produced by bind, which resolves iv_avatar, tv_name,
 * tv_message, tv_time and tv_unread in that order. If any is missing, bind throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.AvatarView;

/** Binding for item_tui_conversation. */
public final class ItemTuiConversationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Uses the project's AvatarView class, so the view under iv_avatar must be an AvatarView;
   * item_chat_message binds the same id to the same type.
   */
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnread;

  public ItemTuiConversationBinding(@NonNull LinearLayout rootView, @NonNull AvatarView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvMessage, @NonNull TextView tvTime, @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuiConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached result; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuiConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would make inflate return the parent; inflating unattached keeps root as the
    // item view that is passed to bind.
    View root = inflater.inflate(R.layout.item_tui_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuiConversationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so later lookups are skipped; for
    // example, a missing tv_time leaves tv_unread unsearched, and the message names tv_time.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      // The cast comes last: a root that is not a LinearLayout fails here with ClassCastException.
      return new ItemTuiConversationBinding((LinearLayout) rootView, ivAvatar, tvName, tvMessage, tvTime, tvUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
