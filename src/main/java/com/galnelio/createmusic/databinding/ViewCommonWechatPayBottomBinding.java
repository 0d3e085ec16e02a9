/*
 * Binds the pay-bottom layout, exposing its price text and CTMSubmitButton as final fields.
 * inflate creates the layout and passes it to bind. bind requires both children by id and throws
 * on the first one missing, so a returned binding never has a null field.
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
import com.galnelio.createmusic.weight.CTMSubmitButton;

public final class ViewCommonWechatPayBottomBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView textContentPrice;

  @NonNull
  public final CTMSubmitButton payButton;

  public ViewCommonWechatPayBottomBinding(@NonNull View rootView, @NonNull TextView textContentPrice,
      @NonNull CTMSubmitButton payButton) {
    this.rootView = rootView;
    this.textContentPrice = textContentPrice;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonWechatPayBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonWechatPayBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the root itself. The parent is
    // used only for layout params and must be non-null when attaching.
    View root = inflater.inflate(R.layout.view_common_wechat_pay_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonWechatPayBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_content_price;
      TextView textContentPrice = ViewBindings.findChildViewById(rootView, id);
      if (textContentPrice == null) {
        break missingId;
      }

      id = R.id.pay_button;
      CTMSubmitButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      return new ViewCommonWechatPayBottomBinding((View) rootView, textContentPrice, payButton);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name for the exception text. For example, a missing pay_button is reported by its full
    // id/pay_button resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
