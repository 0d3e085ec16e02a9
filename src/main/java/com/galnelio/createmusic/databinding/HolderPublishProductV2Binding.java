/*
 * Binds the holder_publish_product_v2 layout, whose FrameLayout root holds a LinearLayout named
 * highlight and four text views. Construction runs through inflate, then bind, which checks every
 * child before the constructor stores them. getRoot returns the FrameLayout.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/** Binding for holder_publish_product_v2. */
public final class HolderPublishProductV2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout highlight;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView passRate;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView originPrice;

  /**
   * Four of the parameters are TextView, so the order must match the field order exactly; bind
   * passes them in that order.
   */
  public HolderPublishProductV2Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout highlight, @NonNull TextView subTitle, @NonNull TextView passRate, @NonNull TextView textPrice, @NonNull TextView originPrice) {
    this.rootView = rootView;
    this.highlight = highlight;
    this.subTitle = subTitle;
    this.passRate = passRate;
    this.textPrice = textPrice;
    this.originPrice = originPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPublishProductV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPublishProductV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below rather than by the inflater, and true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.holder_publish_product_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderPublishProductV2Binding bind(@NonNull View rootView) {
    int id;
    // If highlight is present but pass_rate is absent, the break leaves id set to pass_rate, and
    // the thrown message names that view.
    missingId: {
      id = R.id.highlight;
      LinearLayout highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.pass_rate;
      TextView passRate = ViewBindings.findChildViewById(rootView, id);
      if (passRate == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; a layout whose root is another type fails here with
      // ClassCastException.
      return new HolderPublishProductV2Binding((FrameLayout) rootView, highlight, subTitle, passRate, textPrice, originPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
