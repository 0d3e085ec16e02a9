/*
 * Holds references to the product card views of view_diy_music_product_item: the container, the
 * title, the description, and the discount and original price texts. There is no tv_show view
 * here, so bind checks five children. inflate creates the tree and hands it to bind. bind resolves
 * the children in declaration order and either builds the binding or throws, naming the first
 * missing id.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_diy_music_product_item: a DIY-to-original product with its prices.
 */
public final class ViewDiyMusicProductItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutProduct;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView textDiscountPrice;

  @NonNull
  public final AppCompatTextView textOriginalPrice;

  public ViewDiyMusicProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutProduct, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView textDiscountPrice, @NonNull AppCompatTextView textOriginalPrice) {
    this.rootView = rootView;
    this.layoutProduct = layoutProduct;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.textDiscountPrice = textDiscountPrice;
    this.textOriginalPrice = textOriginalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiyMusicProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiyMusicProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only by the addView call below; a true value with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.view_diy_music_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiyMusicProductItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one exit. break skips the constructor and
    // falls through to the error, with id pointing at the child that was not found.
    missingId: {
      id = R.id.layout_product;
      ConstraintLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.text_discount_price;
      AppCompatTextView textDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountPrice == null) {
        break missingId;
      }

      id = R.id.text_original_price;
      AppCompatTextView textOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOriginalPrice == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the cast requires a
      // ConstraintLayout root.
      return new ViewDiyMusicProductItemBinding((ConstraintLayout) rootView, layoutProduct, tvTitle, tvDescription, textDiscountPrice, textOriginalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, with the resource name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
