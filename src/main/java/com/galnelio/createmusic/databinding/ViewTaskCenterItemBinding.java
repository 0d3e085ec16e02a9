/*
 * Supplies typed references to the eleven views of the view_task_center_item layout, whose root
 * must be a FrameLayout. Either inflate overload builds the tree and passes it to bind. bind looks
 * up the ten children by ID, starting with layout_task_item and ending with iv_finish. It throws
 * on the first one absent, and only then casts the root. Every field is final and assigned once,
 * and the binding itself does nothing with the views.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_task_center_item: one daily award (notes, gifts) with its finished mark.
 */
public final class ViewTaskCenterItemBinding implements ViewBinding {
  /**
   * The FrameLayout type is enforced by the cast in bind, not by inflate; passing a root of any
   * other class to bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A separate FrameLayout found by ID below the root; it is not the root, even though both share
   * the class.
   */
  @NonNull
  public final FrameLayout layoutTaskItem;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvCoinCount;

  @NonNull
  public final AppCompatImageView ivGift;

  /**
   * Paired with ivGift, as tvGiftCount2 is with ivGift2. Each view of a pair is looked up
   * separately, and both must exist.
   */
  @NonNull
  public final AppCompatTextView tvGfitCount;

  /**
   * Required like the first gift views: bind throws if this container is missing, even when a
   * caller only ever hides it.
   */
  @NonNull
  public final LinearLayout layoutGift2;

  @NonNull
  public final AppCompatImageView ivGift2;

  @NonNull
  public final AppCompatTextView tvGiftCount2;

  @NonNull
  public final AppCompatImageView ivFinish;

  /**
   * The eleven references are stored as given; the constructor itself checks none of them.
   */
  public ViewTaskCenterItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutTaskItem, @NonNull LinearLayout layoutContent, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvCoinCount, @NonNull AppCompatImageView ivGift, @NonNull AppCompatTextView tvGfitCount, @NonNull LinearLayout layoutGift2, @NonNull AppCompatImageView ivGift2, @NonNull AppCompatTextView tvGiftCount2, @NonNull AppCompatImageView ivFinish) {
    this.rootView = rootView;
    this.layoutTaskItem = layoutTaskItem;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
    this.tvCoinCount = tvCoinCount;
    this.ivGift = ivGift;
    this.tvGfitCount = tvGfitCount;
    this.layoutGift2 = layoutGift2;
    this.ivGift2 = ivGift2;
    this.tvGiftCount2 = tvGiftCount2;
    this.ivFinish = ivFinish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation; when attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.view_task_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskCenterItemBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share one id variable. For example, if only iv_finish is missing, the nine
    // earlier lookups succeed, id ends as R.id.iv_finish, and that name is reported.
    missingId: {
      id = R.id.layout_task_item;
      FrameLayout layoutTaskItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskItem == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_coin_count;
      AppCompatTextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      AppCompatImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gfit_count;
      AppCompatTextView tvGfitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGfitCount == null) {
        break missingId;
      }

      id = R.id.layout_gift2;
      LinearLayout layoutGift2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift2 == null) {
        break missingId;
      }

      id = R.id.iv_gift2;
      AppCompatImageView ivGift2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift2 == null) {
        break missingId;
      }

      id = R.id.tv_gift_count2;
      AppCompatTextView tvGiftCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount2 == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      AppCompatImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      return new ViewTaskCenterItemBinding((FrameLayout) rootView, layoutTaskItem, layoutContent, tvTitle, tvCoinCount, ivGift, tvGfitCount, layoutGift2, ivGift2, tvGiftCount2, ivFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
