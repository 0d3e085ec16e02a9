/*
 * Gives typed access to the three views of the dialog_comment layout under a LinearLayout root.
 * inflate creates the tree and bind checks for refresh_recycler_view, text_comment and img_comment
 * in that order. bind throws naming the first one missing, so a binding only exists when all three
 * were found.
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
import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** Binding for dialog_comment. */
public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final ImageView imgComment;

  /**
   * Assigns the views as passed; it is bind, not this constructor, that ensures none is null.
   */
  public DialogCommentBinding(@NonNull LinearLayout rootView, @NonNull RefreshRecyclerView refreshRecyclerView, @NonNull TextView textComment, @NonNull ImageView imgComment) {
    this.rootView = rootView;
    this.refreshRecyclerView = refreshRecyclerView;
    this.textComment = textComment;
    this.imgComment = imgComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded here, which keeps the return value as the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control leaves the block with id still set. If img_comment alone is
    // missing, the message names img_comment.
    missingId: {
      id = R.id.refresh_recycler_view;
      RefreshRecyclerView refreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.img_comment;
      ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root class fails here.
      return new DialogCommentBinding((LinearLayout) rootView, refreshRecyclerView, textComment, imgComment);
    }
    // Converts the missing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
