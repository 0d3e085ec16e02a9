/*
 * Holds typed references to the views of one inflated activity_ai_flaws_product layout. bind looks
 * up four children by id and builds the object only if every one exists, throwing with the missing
 * view's name otherwise. Both inflate overloads end in bind, so every instance has been checked.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.aiflaws.view.AiFlawsAddSongView;

/**
 * Binding for activity_ai_flaws_product.
 */
public final class ActivityAiFlawsProductBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; another root type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AiFlawsAddSongView ulSelect;

  /**
   * The lookup result is assigned as LinearLayout, so a view of another class with this id throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llAbility;

  @NonNull
  public final AppCompatTextView tvProductService;

  @NonNull
  public final AppCompatTextView tvPay;

  public ActivityAiFlawsProductBinding(@NonNull LinearLayout rootView, @NonNull AiFlawsAddSongView ulSelect, @NonNull LinearLayout llAbility, @NonNull AppCompatTextView tvProductService, @NonNull AppCompatTextView tvPay) {
    this.rootView = rootView;
    this.ulSelect = ulSelect;
    this.llAbility = llAbility;
    this.tvProductService = tvProductService;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiFlawsProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFlawsProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_ai_flaws_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiFlawsProductBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it is the id of the view not found.
    int id;
    missingId: {
      id = R.id.ul_select;
      AiFlawsAddSongView ulSelect = ViewBindings.findChildViewById(rootView, id);
      if (ulSelect == null) {
        break missingId;
      }

      id = R.id.ll_ability;
      LinearLayout llAbility = ViewBindings.findChildViewById(rootView, id);
      if (llAbility == null) {
        break missingId;
      }

      id = R.id.tv_product_service;
      AppCompatTextView tvProductService = ViewBindings.findChildViewById(rootView, id);
      if (tvProductService == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      AppCompatTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ActivityAiFlawsProductBinding((LinearLayout) rootView, ulSelect, llAbility, tvProductService, tvPay);
    }
    // getResourceName produces a name such as com.galnelio.createmusic:id/tv_pay for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
