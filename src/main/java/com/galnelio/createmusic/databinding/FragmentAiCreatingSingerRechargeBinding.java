/*
 * Exposes the views of the fragment_ai_creating_singer_recharge layout under a LinearLayout root:
 * two AppCompatTextViews (infoTv and timesText), an inner LinearLayout productLayout, and a
 * buyButton. Instances come only from bind, reached directly or through inflate, and bind checks
 * the four children in order before calling the constructor. The first child not found stops the
 * search and is named in a NullPointerException.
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

/**
 * Binding for fragment_ai_creating_singer_recharge.
 */
public final class FragmentAiCreatingSingerRechargeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView infoTv;

  /**
   * An inner LinearLayout found by product_layout. It is a child of rootView, not the root itself,
   * even though both have the same type.
   */
  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final AppCompatTextView timesText;

  @NonNull
  public final AppCompatTextView buyButton;

  public FragmentAiCreatingSingerRechargeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView infoTv, @NonNull LinearLayout productLayout, @NonNull AppCompatTextView timesText, @NonNull AppCompatTextView buyButton) {
    this.rootView = rootView;
    this.infoTv = infoTv;
    this.productLayout = productLayout;
    this.timesText = timesText;
    this.buyButton = buyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiCreatingSingerRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiCreatingSingerRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The flag only decides whether addView runs next, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_creating_singer_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiCreatingSingerRechargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_tv;
      AppCompatTextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.product_layout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.times_text;
      AppCompatTextView timesText = ViewBindings.findChildViewById(rootView, id);
      if (timesText == null) {
        break missingId;
      }

      id = R.id.buy_button;
      AppCompatTextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // The children's types come from the generic lookups, which throw ClassCastException at
      // assignment if a view with that ID has another type. The root needs this explicit cast.
      return new FragmentAiCreatingSingerRechargeBinding((LinearLayout) rootView, infoTv, productLayout, timesText, buyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
