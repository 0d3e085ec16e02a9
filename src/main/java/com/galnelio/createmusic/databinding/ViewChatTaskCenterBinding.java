/*
 * Wraps the inflated view_chat_task_center layout and keeps direct references to its title text,
 * task RecyclerView, award-coin text, gift image, tvGfitCount text and btnGet view. Both inflate
 * overloads build the view tree and pass its root to bind, which can also be used on a tree
 * inflated elsewhere. bind looks up the six children in a fixed order and builds the binding only
 * when every one exists; otherwise it throws, naming the first ID not found. The fields are final
 * and set once, so an instance stays tied to a single tree.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/** Binding for view_chat_task_center. */
public final class ViewChatTaskCenterBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type; getRoot returns this same
   * object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView taskRv;

  @NonNull
  public final TextView tvAwardCoin;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGfitCount;

  @NonNull
  public final TextView btnGet;

  public ViewChatTaskCenterBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView taskRv, @NonNull TextView tvAwardCoin, @NonNull ImageView ivGift, @NonNull TextView tvGfitCount, @NonNull TextView btnGet) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.taskRv = taskRv;
    this.tvAwardCoin = tvAwardCoin;
    this.ivGift = ivGift;
    this.tvGfitCount = tvGfitCount;
    this.btnGet = btnGet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on: with true, LayoutInflater would return parent instead of
    // the new root, and bind would search the wrong view. parent is still given so the root gets
    // layout params from it.
    View root = inflater.inflate(R.layout.view_chat_task_center, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatTaskCenterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this block leaves it holding the first ID
    // that was missing.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.task_rv;
      RecyclerView taskRv = ViewBindings.findChildViewById(rootView, id);
      if (taskRv == null) {
        break missingId;
      }

      id = R.id.tv_award_coin;
      TextView tvAwardCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardCoin == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gfit_count;
      TextView tvGfitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGfitCount == null) {
        break missingId;
      }

      id = R.id.btn_get;
      TextView btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      return new ViewChatTaskCenterBinding((FrameLayout) rootView, tvTitle, taskRv, tvAwardCoin, ivGift, tvGfitCount, btnGet);
    }
    // Example: if tv_title is found but task_rv is not, id is still R.id.task_rv and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
