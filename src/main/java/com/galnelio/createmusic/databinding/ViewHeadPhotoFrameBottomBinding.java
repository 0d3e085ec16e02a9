/*
 * Binds view_head_photo_frame_bottom, whose top view is a ConstraintLayout, to three text views
 * for price, balance and buy. inflate creates the tree, optionally adds it to a parent, then
 * defers to bind. bind resolves the three ids in the fixed order price, balance, buy and stops at
 * the first one it cannot find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_head_photo_frame_bottom.
 */
public final class ViewHeadPhotoFrameBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final TextView textBuy;

  public ViewHeadPhotoFrameBottomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textPrice, @NonNull TextView textBalance, @NonNull TextView textBuy) {
    this.rootView = rootView;
    this.textPrice = textPrice;
    this.textBalance = textBalance;
    this.textBuy = textBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadPhotoFrameBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadPhotoFrameBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_head_photo_frame_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadPhotoFrameBottomBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break the failure path knows
    // which view was absent. For example, if text_price exists but text_balance does not, the
    // message names text_balance and text_buy is never searched.
    int id;
    missingId: {
      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_balance;
      TextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.text_buy;
      TextView textBuy = ViewBindings.findChildViewById(rootView, id);
      if (textBuy == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout. Any other root type
      // fails here with a ClassCastException, even when all three children are present.
      return new ViewHeadPhotoFrameBottomBinding((ConstraintLayout) rootView, textPrice, textBalance, textBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
