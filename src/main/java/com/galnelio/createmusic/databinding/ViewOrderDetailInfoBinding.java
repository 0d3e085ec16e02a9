/*
 * Binds view_order_detail_info, a LinearLayout of six text views for an order: title, subtitle,
 * status, id, price and create time. The inflate overloads produce the root and delegate to bind.
 * bind finds each view by its text_order_* id in a fixed order and exposes them as final fields
 * for callers to fill. It stops at the first missing id and throws a NullPointerException naming
 * it.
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

/**
 * Binding for view_order_detail_info.
 */
public final class ViewOrderDetailInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView status;

  /**
   * This field is a TextView named id. Inside the static bind, a local int also named id stands
   * for the lookup id, so the two are unrelated.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView createTime;

  public ViewOrderDetailInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView status, @NonNull TextView id, @NonNull TextView price, @NonNull TextView createTime) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.status = status;
    this.id = id;
    this.price = price;
    this.createTime = createTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so only layout parameters come from the parent. When attachToParent is
    // true the root is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_order_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailInfoBinding bind(@NonNull View rootView) {
    // This int id is the lookup id being resolved, not the TextView field of the same name. It is
    // what the failure path reports after a break.
    int id;
    missingId: {
      // Field names drop the text_order_ prefix: title comes from text_order_title, subtitle from
      // text_order_subtitle, and so on through create time.
      id = R.id.text_order_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text_order_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_order_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text_order_id;
      // Named idView because the int id local already occupies that name in this method. It is
      // passed to the constructor as the id field.
      TextView idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.text_order_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.text_order_create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      // Argument order must match the constructor: title, subtitle, status, idView, price,
      // createTime. The root must be a LinearLayout for the cast to succeed.
      return new ViewOrderDetailInfoBinding((LinearLayout) rootView, title, subtitle, status, idView, price, createTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
