/*
 * Wraps the activity_invite layout, giving typed fields for its LinearLayout root and nine child
 * views. Control runs from inflate, which creates the layout, into bind. bind resolves each child
 * by id in declaration order and calls the constructor only when every one is present. A missing
 * child ends bind with an exception naming it, so callers never receive a partly filled binding.
 * Fields are final and assigned once in the constructor.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonUserNameView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_invite: the invite screen (user header, AI ticket count, invitation code, task list, share button).
 */
public final class ActivityInviteBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given root to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final CommonHeadPhotoView avatarView;

  @NonNull
  public final CommonUserNameView userView;

  @NonNull
  public final AppCompatTextView ticketCountText;

  @NonNull
  public final AppCompatTextView invitationCodeText;

  @NonNull
  public final AppCompatTextView copyText;

  @NonNull
  public final AppCompatTextView illustrationText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView shareButton;

  /**
   * Plain field assignment; nothing here checks that the views come from one tree, which is what
   * bind provides.
   */
  public ActivityInviteBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull CommonHeadPhotoView avatarView, @NonNull CommonUserNameView userView, @NonNull AppCompatTextView ticketCountText, @NonNull AppCompatTextView invitationCodeText, @NonNull AppCompatTextView copyText, @NonNull AppCompatTextView illustrationText, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView shareButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.avatarView = avatarView;
    this.userView = userView;
    this.ticketCountText = ticketCountText;
    this.invitationCodeText = invitationCodeText;
    this.copyText = copyText;
    this.illustrationText = illustrationText;
    this.recyclerView = recyclerView;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent. The parent
    // only contributes layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    // With attachToParent true, parent must not be null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // Updated before every lookup; after a break it identifies the first view, from title_bar
    // through share_button, that was not found.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      CommonHeadPhotoView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.user_view;
      CommonUserNameView userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      id = R.id.ticket_count_text;
      AppCompatTextView ticketCountText = ViewBindings.findChildViewById(rootView, id);
      if (ticketCountText == null) {
        break missingId;
      }

      id = R.id.invitation_code_text;
      AppCompatTextView invitationCodeText = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeText == null) {
        break missingId;
      }

      id = R.id.copy_text;
      AppCompatTextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.illustration_text;
      AppCompatTextView illustrationText = ViewBindings.findChildViewById(rootView, id);
      if (illustrationText == null) {
        break missingId;
      }

      // The search covers only views under rootView, so the recycler_view id that other layouts
      // also use resolves to this layout's list.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_button;
      AppCompatTextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new ActivityInviteBinding((LinearLayout) rootView, titleBar, avatarView, userView, ticketCountText, invitationCodeText, copyText, illustrationText, recyclerView, shareButton);
    }
    // The id's resource name, ending for example in id/share_button, turns the exception into a
    // readable report of which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
