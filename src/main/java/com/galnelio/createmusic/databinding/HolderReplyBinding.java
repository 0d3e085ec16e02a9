/*
 * Binds the holder_reply layout: a LinearLayout root with a CommonHeadPhotoView, the replier's
 * nickname, a right-arrow image, a text_other_user text, an AtTextView for the reply content and a
 * time text. Callers inflate through one of the two overloads or hand an existing tree to bind.
 * bind resolves all six children in layout order before calling the constructor, so a returned
 * binding never holds null. If any lookup fails, bind stops there and throws a
 * NullPointerException carrying that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.AtTextView;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;

/** Binding for holder_reply. */
public final class HolderReplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as CommonHeadPhotoView, so view_head_photo in the layout must be that class or the
   * typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CommonHeadPhotoView viewHeadPhoto;

  @NonNull
  public final TextView replyUserNickname;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final TextView textOtherUser;

  /**
   * replyContent is an AtTextView rather than a plain TextView; the same type check applies to
   * reply_content.
   */
  @NonNull
  public final AtTextView replyContent;

  @NonNull
  public final TextView replyTime;

  public HolderReplyBinding(@NonNull LinearLayout rootView, @NonNull CommonHeadPhotoView viewHeadPhoto, @NonNull TextView replyUserNickname, @NonNull ImageView imgRightArrow, @NonNull TextView textOtherUser, @NonNull AtTextView replyContent, @NonNull TextView replyTime) {
    this.rootView = rootView;
    this.viewHeadPhoto = viewHeadPhoto;
    this.replyUserNickname = replyUserNickname;
    this.imgRightArrow = imgRightArrow;
    this.textOtherUser = textOtherUser;
    this.replyContent = replyContent;
    this.replyTime = replyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from its XML attributes until a
    // container assigns some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the optional attach is done by hand so bind receives the layout
    // root instead of parent.
    View root = inflater.inflate(R.layout.holder_reply, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderReplyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for six nested null checks: each break leaves with id at the
    // failing view, so if reply_user_nickname and reply_time were both absent only
    // reply_user_nickname would be named.
    missingId: {
      id = R.id.view_head_photo;
      CommonHeadPhotoView viewHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadPhoto == null) {
        break missingId;
      }

      id = R.id.reply_user_nickname;
      TextView replyUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (replyUserNickname == null) {
        break missingId;
      }

      id = R.id.img_right_arrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.text_other_user;
      TextView textOtherUser = ViewBindings.findChildViewById(rootView, id);
      if (textOtherUser == null) {
        break missingId;
      }

      id = R.id.reply_content;
      AtTextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_time;
      TextView replyTime = ViewBindings.findChildViewById(rootView, id);
      if (replyTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException instead of
      // the missing-view error.
      return new HolderReplyBinding((LinearLayout) rootView, viewHeadPhoto, replyUserNickname, imgRightArrow, textOtherUser, replyContent, replyTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
