/*
 * Binds the view_common_work_action layout, giving typed access to four TextViews for comment,
 * repost, like and gift. bind resolves them in that order under the root and builds the binding
 * only once all four are found; inflate is a convenience that creates the layout first. The root
 * is kept as a plain View, so the cast in bind succeeds for any top element type.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

public final class ViewCommonWorkActionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView repostText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView giftText;

  public ViewCommonWorkActionBinding(@NonNull View rootView, @NonNull TextView commentText, @NonNull TextView repostText, @NonNull TextView likeText, @NonNull TextView giftText) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.repostText = repostText;
    this.likeText = likeText;
    this.giftText = giftText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonWorkActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonWorkActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_common_work_action, parent, false);
    // Adding the root here, rather than letting inflate attach it, keeps the value handed to bind
    // the inflated root itself instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonWorkActionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order comment, repost, like, gift. If both like_text and gift_text were
    // absent, only like_text would be named, because the break leaves id at the first failure.
    missingId: {
      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.repost_text;
      TextView repostText = ViewBindings.findChildViewById(rootView, id);
      if (repostText == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.gift_text;
      TextView giftText = ViewBindings.findChildViewById(rootView, id);
      if (giftText == null) {
        break missingId;
      }

      return new ViewCommonWorkActionBinding((View) rootView, commentText, repostText, likeText, giftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
