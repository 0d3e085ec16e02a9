/*
 * Holds the views of view_common_coin_product_bottom: two count texts (mtvNum, mtvCoinNum), a
 * recharge image and a CTMSubmitButton named textBuy. inflate creates the tree and passes its root
 * to bind. bind finds the four children in order and either returns a fully populated binding or
 * throws with the resource name of the first absent ID. Callers read the public final fields
 * directly, and nothing here changes after construction.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.CTMSubmitButton;

public final class ViewCommonCoinProductBottomBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView mtvNum;

  @NonNull
  public final TextView mtvCoinNum;

  @NonNull
  public final ImageView ivRecharge;

  @NonNull
  public final CTMSubmitButton textBuy;

  public ViewCommonCoinProductBottomBinding(@NonNull View rootView, @NonNull TextView mtvNum, @NonNull TextView mtvCoinNum, @NonNull ImageView ivRecharge, @NonNull CTMSubmitButton textBuy) {
    this.rootView = rootView;
    this.mtvNum = mtvNum;
    this.mtvCoinNum = mtvCoinNum;
    this.ivRecharge = ivRecharge;
    this.textBuy = textBuy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonCoinProductBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonCoinProductBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attachment, if requested, happens in the next step
    // so that root stays the inflated view.
    View root = inflater.inflate(R.layout.view_common_coin_product_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonCoinProductBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mtv_num;
      TextView mtvNum = ViewBindings.findChildViewById(rootView, id);
      if (mtvNum == null) {
        break missingId;
      }

      id = R.id.mtv_coin_num;
      TextView mtvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (mtvCoinNum == null) {
        break missingId;
      }

      id = R.id.iv_recharge;
      ImageView ivRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      // text_buy also appears in view_common_pay_bottom; the search covers only views under
      // rootView, so each layout resolves its own button.
      id = R.id.text_buy;
      CTMSubmitButton textBuy = ViewBindings.findChildViewById(rootView, id);
      if (textBuy == null) {
        break missingId;
      }

      return new ViewCommonCoinProductBottomBinding((View) rootView, mtvNum, mtvCoinNum, ivRecharge, textBuy);
    }
    // id holds the ID of the lookup that failed, for example R.id.iv_recharge when only that image
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
