/*
 * Gives typed access to six LinearLayout entries in view_work_detail_more_share. bind looks each
 * one up below the root and throws if any is absent, so every field of a returned binding is set.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_work_detail_more_share.
 */
public final class ViewWorkDetailMoreShareBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * The six entries are all plain LinearLayout references; any content inside them is reached
   * through these containers.
   */
  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llMoments;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llQqZone;

  @NonNull
  public final LinearLayout llDouyin;

  /**
   * Fields are final and set once here, so a binding always points at the same views it was built
   * with.
   */
  public ViewWorkDetailMoreShareBinding(@NonNull View rootView, @NonNull LinearLayout llChat, @NonNull LinearLayout llWechat, @NonNull LinearLayout llMoments, @NonNull LinearLayout llQq, @NonNull LinearLayout llQqZone, @NonNull LinearLayout llDouyin) {
    this.rootView = rootView;
    this.llChat = llChat;
    this.llWechat = llWechat;
    this.llMoments = llMoments;
    this.llQq = llQq;
    this.llQqZone = llQqZone;
    this.llDouyin = llDouyin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkDetailMoreShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkDetailMoreShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params match it; attaching stays with the addView below.
    View root = inflater.inflate(R.layout.view_work_detail_more_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkDetailMoreShareBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets every failed lookup jump to one shared error path instead of repeating
    // the throw six times.
    missingId: {
      id = R.id.ll_chat;
      // A view with the right id but a type other than LinearLayout fails with ClassCastException
      // at this assignment.
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.ll_moments;
      LinearLayout llMoments = ViewBindings.findChildViewById(rootView, id);
      if (llMoments == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_qq_zone;
      LinearLayout llQqZone = ViewBindings.findChildViewById(rootView, id);
      if (llQqZone == null) {
        break missingId;
      }

      id = R.id.ll_douyin;
      LinearLayout llDouyin = ViewBindings.findChildViewById(rootView, id);
      if (llDouyin == null) {
        break missingId;
      }

      return new ViewWorkDetailMoreShareBinding(rootView, llChat, llWechat, llMoments, llQq, llQqZone, llDouyin);
    }
    // The thrown message carries the resource name of the first id, in lookup order, that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
