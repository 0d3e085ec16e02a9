/*
 * Exposes the views of view_common_pay_bottom: two LinearLayouts named layoutWechat and
 * layoutAlipay, price and original-price texts, and a CTMSubmitButton named textBuy. Both inflate
 * overloads create the tree and pass its root to bind. bind looks up the five children in a fixed
 * order and builds the binding only when all exist, reporting the first missing ID in a
 * NullPointerException. Because bind takes any View, it can also wrap a tree inflated elsewhere.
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
import com.galnelio.createmusic.weight.CTMSubmitButton;

public final class ViewCommonPayBottomBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Held as a LinearLayout; if a view of another class has this ID, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutWechat;

  @NonNull
  public final LinearLayout layoutAlipay;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textOriginPrice;

  @NonNull
  public final CTMSubmitButton textBuy;

  public ViewCommonPayBottomBinding(@NonNull View rootView, @NonNull LinearLayout layoutWechat, @NonNull LinearLayout layoutAlipay, @NonNull TextView textPrice, @NonNull TextView textOriginPrice, @NonNull CTMSubmitButton textBuy) {
    this.rootView = rootView;
    this.layoutWechat = layoutWechat;
    this.layoutAlipay = layoutAlipay;
    this.textPrice = textPrice;
    this.textOriginPrice = textOriginPrice;
    this.textBuy = textBuy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonPayBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPayBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching inside inflate would make it return parent,
    // which bind cannot use.
    View root = inflater.inflate(R.layout.view_common_pay_bottom, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPayBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_wechat;
      LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.layout_alipay;
      LinearLayout layoutAlipay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlipay == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_origin_price;
      TextView textOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOriginPrice == null) {
        break missingId;
      }

      id = R.id.text_buy;
      CTMSubmitButton textBuy = ViewBindings.findChildViewById(rootView, id);
      if (textBuy == null) {
        break missingId;
      }

      return new ViewCommonPayBottomBinding((View) rootView, layoutWechat, layoutAlipay, textPrice, textOriginPrice, textBuy);
    }
    // With layout_wechat and layout_alipay found and text_price absent, id is R.id.text_price and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
