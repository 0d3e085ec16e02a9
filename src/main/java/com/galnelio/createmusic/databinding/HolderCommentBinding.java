/*
 * Binds a comment list item, rooted at a LinearLayout, to its avatar, nickname, pinned label,
 * content, time, expand controls and a nested reply list. inflate builds the hierarchy, attaches
 * it to parent only on request, and passes the root to bind. bind looks up all nine children in a
 * fixed order and returns a binding with every field set, or throws naming the first id it could
 * not resolve. The nested RecyclerView is only referenced here; nothing in this class sets an
 * adapter or layout manager on it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.AtTextView;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;

/** Binding for holder_comment. */
public final class HolderCommentBinding implements ViewBinding {
  /**
   * Holds the root as a LinearLayout because bind casts it, so getRoot returns that type directly.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonHeadPhotoView viewHeadPhoto;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final TextView commentNickname;

  @NonNull
  public final TextView textCommentTop;

  @NonNull
  public final AtTextView commentContent;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final TextView textExpand;

  @NonNull
  public final ImageView imgExpandIcon;

  @NonNull
  public final RecyclerView recyclerViewReply;

  /**
   * Four parameters share the TextView type, so passing commentNickname, textCommentTop,
   * commentTime and textExpand out of order would still compile; the call in bind must follow this
   * signature's order.
   */
  public HolderCommentBinding(@NonNull LinearLayout rootView, @NonNull CommonHeadPhotoView viewHeadPhoto, @NonNull LinearLayout commentContainer, @NonNull TextView commentNickname, @NonNull TextView textCommentTop, @NonNull AtTextView commentContent, @NonNull TextView commentTime, @NonNull TextView textExpand, @NonNull ImageView imgExpandIcon, @NonNull RecyclerView recyclerViewReply) {
    this.rootView = rootView;
    this.viewHeadPhoto = viewHeadPhoto;
    this.commentContainer = commentContainer;
    this.commentNickname = commentNickname;
    this.textCommentTop = textCommentTop;
    this.commentContent = commentContent;
    this.commentTime = commentTime;
    this.textExpand = textExpand;
    this.imgExpandIcon = imgExpandIcon;
    this.recyclerViewReply = recyclerViewReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false, so bind always receives the
    // item's own root rather than parent.
    View root = inflater.inflate(R.layout.holder_comment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out here, so the exception reports the
    // first missing view in this order and no later one.
    missingId: {
      id = R.id.view_head_photo;
      CommonHeadPhotoView viewHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadPhoto == null) {
        break missingId;
      }

      id = R.id.comment_container;
      LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_nickname;
      TextView commentNickname = ViewBindings.findChildViewById(rootView, id);
      if (commentNickname == null) {
        break missingId;
      }

      id = R.id.text_comment_top;
      TextView textCommentTop = ViewBindings.findChildViewById(rootView, id);
      if (textCommentTop == null) {
        break missingId;
      }

      id = R.id.comment_content;
      // The view under comment_content must be an AtTextView; one of another class fails with
      // ClassCastException on this assignment rather than taking the missing-view path.
      AtTextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.text_expand;
      TextView textExpand = ViewBindings.findChildViewById(rootView, id);
      if (textExpand == null) {
        break missingId;
      }

      id = R.id.img_expand_icon;
      ImageView imgExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgExpandIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view_reply;
      // The reply list must sit under the item root; if it is absent, bind throws even though
      // every other view was found.
      RecyclerView recyclerViewReply = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReply == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new HolderCommentBinding((LinearLayout) rootView, viewHeadPhoto, commentContainer, commentNickname, textCommentTop, commentContent, commentTime, textExpand, imgExpandIcon, recyclerViewReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
