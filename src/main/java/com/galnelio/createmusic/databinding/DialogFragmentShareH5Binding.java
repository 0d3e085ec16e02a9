/*
 * Wraps the dialog_fragment_share_h5 layout: a LinearLayout root with two TextViews,
 * textWechatFriend and textWechatMoments. inflate creates the tree and bind looks the two up in
 * order. bind throws naming the first ID that is not found.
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

/** Binding for dialog_fragment_share_h5. */
public final class DialogFragmentShareH5Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textWechatFriend;

  @NonNull
  public final TextView textWechatMoments;

  /**
   * Assigns the two text views without checks; bind is the route that verifies them first.
   */
  public DialogFragmentShareH5Binding(@NonNull LinearLayout rootView, @NonNull TextView textWechatFriend, @NonNull TextView textWechatMoments) {
    this.rootView = rootView;
    this.textWechatFriend = textWechatFriend;
    this.textWechatMoments = textWechatMoments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentShareH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShareH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_fragment_share_h5, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentShareH5Binding bind(@NonNull View rootView) {
    int id;
    // If text_wechat_friend is found but text_wechat_moments is not, id holds the second ID at the
    // break and the exception names it.
    missingId: {
      id = R.id.text_wechat_friend;
      TextView textWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (textWechatFriend == null) {
        break missingId;
      }

      id = R.id.text_wechat_moments;
      TextView textWechatMoments = ViewBindings.findChildViewById(rootView, id);
      if (textWechatMoments == null) {
        break missingId;
      }

      // Requires a LinearLayout root for the cast.
      return new DialogFragmentShareH5Binding((LinearLayout) rootView, textWechatFriend, textWechatMoments);
    }
    // Converts the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
