/*
 * Gives direct access to the nine child views of the holder_new_order_list_item layout, whose root
 * is a LinearLayout. The inflate overloads create the tree. bind finds each child by id in a fixed
 * order and throws at the first one missing, and the constructor stores the found views in final
 * fields. getRoot returns the root, the only view not found by id.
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

/**
 * Binding for holder_new_order_list_item.
 */
public final class HolderNewOrderListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textSubTitle;

  /**
   * Unlike the other fields, this is a container found by id below the root, not a leaf text or
   * image view.
   */
  @NonNull
  public final LinearLayout layoutWork;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final TextView textWorkTitle;

  @NonNull
  public final TextView textWorkType;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textPrice;

  /**
   * Assigns fields only. Argument order must follow the parameter list, because most parameters
   * share the type TextView and a swap would still compile.
   */
  public HolderNewOrderListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull TextView textStatus, @NonNull TextView textSubTitle, @NonNull LinearLayout layoutWork, @NonNull ImageView imageCover, @NonNull TextView textWorkTitle, @NonNull TextView textWorkType, @NonNull TextView textTime, @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textStatus = textStatus;
    this.textSubTitle = textSubTitle;
    this.layoutWork = layoutWork;
    this.imageCover = imageCover;
    this.textWorkTitle = textWorkTitle;
    this.textWorkType = textWorkType;
    this.textTime = textTime;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderNewOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderNewOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout params suited to parent. The
    // addView below attaches when asked, and it requires parent to be non-null then.
    View root = inflater.inflate(R.layout.holder_new_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderNewOrderListItemBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups share one id variable, and each overwrites it first. After a break it therefore
    // holds the id of the missing view: text_time, for example, when the first seven views are
    // found.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.layout_work;
      LinearLayout layoutWork = ViewBindings.findChildViewById(rootView, id);
      if (layoutWork == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.text_work_title;
      TextView textWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWorkTitle == null) {
        break missingId;
      }

      id = R.id.text_work_type;
      TextView textWorkType = ViewBindings.findChildViewById(rootView, id);
      if (textWorkType == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      return new HolderNewOrderListItemBinding((LinearLayout) rootView, textTitle, textStatus, textSubTitle, layoutWork, imageCover, textWorkTitle, textWorkType, textTime, textPrice);
    }
    // getResourceName converts the stored id to its full resource name for the message. The
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
