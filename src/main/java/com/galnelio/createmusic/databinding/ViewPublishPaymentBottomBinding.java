/*
 * Gives typed access to the view_publish_payment_bottom layout under a LinearLayout root: a price
 * text, two pay-type rows each with an image, a protocol row with its text, and a CTMSubmitButton.
 * The inflate overloads create the tree and feed it to bind, which checks the eight children one
 * by one and builds the binding only when none is missing. The fields are final, so a binding
 * always refers to the views it was made with.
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
import com.galnelio.createmusic.weight.CTMSubmitButton;

/** Binding for view_publish_payment_bottom. */
public final class ViewPublishPaymentBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPrice;

  /**
   * The container and the image for each pay type are separate required ids, so a layout that
   * keeps the row but drops its image still fails in bind.
   */
  @NonNull
  public final LinearLayout payType0Container;

  @NonNull
  public final ImageView ivPayType0;

  @NonNull
  public final LinearLayout payType1Container;

  @NonNull
  public final ImageView ivPayType1;

  @NonNull
  public final LinearLayout protocolContainer;

  @NonNull
  public final TextView textProtocol;

  @NonNull
  public final CTMSubmitButton submitButton;

  public ViewPublishPaymentBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrice, @NonNull LinearLayout payType0Container, @NonNull ImageView ivPayType0, @NonNull LinearLayout payType1Container, @NonNull ImageView ivPayType1, @NonNull LinearLayout protocolContainer, @NonNull TextView textProtocol, @NonNull CTMSubmitButton submitButton) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.payType0Container = payType0Container;
    this.ivPayType0 = ivPayType0;
    this.payType1Container = payType1Container;
    this.ivPayType1 = ivPayType1;
    this.protocolContainer = protocolContainer;
    this.textProtocol = textProtocol;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishPaymentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishPaymentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below instead of by the inflater, so that root is the inflated layout.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_publish_payment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishPaymentBottomBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. id always
    // holds the id being checked at that moment.
    missingId: {
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.pay_type0_container;
      LinearLayout payType0Container = ViewBindings.findChildViewById(rootView, id);
      if (payType0Container == null) {
        break missingId;
      }

      id = R.id.iv_pay_type0;
      ImageView ivPayType0 = ViewBindings.findChildViewById(rootView, id);
      if (ivPayType0 == null) {
        break missingId;
      }

      id = R.id.pay_type1_container;
      LinearLayout payType1Container = ViewBindings.findChildViewById(rootView, id);
      if (payType1Container == null) {
        break missingId;
      }

      id = R.id.iv_pay_type1;
      ImageView ivPayType1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPayType1 == null) {
        break missingId;
      }

      id = R.id.protocol_container;
      LinearLayout protocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (protocolContainer == null) {
        break missingId;
      }

      id = R.id.text_protocol;
      TextView textProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textProtocol == null) {
        break missingId;
      }

      id = R.id.submit_button;
      // findChildViewById's result is cast to CTMSubmitButton here, so a submit_button view of
      // another class throws ClassCastException instead of the missing-view error.
      CTMSubmitButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ViewPublishPaymentBottomBinding((LinearLayout) rootView, tvPrice, payType0Container, ivPayType0, payType1Container, ivPayType1, protocolContainer, textProtocol, submitButton);
    }
    // For example, if pay_type1_container is present but iv_pay_type1 is absent, the break leaves
    // id at iv_pay_type1 and the later ids are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
