/*
 * Wraps the dialog_release_income_arrived layout: a FrameLayout root with two ImageViews,
 * ivWithdraw and btnClose. Callers either inflate the layout or pass an existing root to bind, and
 * either way bind checks both children in order before building the instance.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for dialog_release_income_arrived.
 */
public final class DialogReleaseIncomeArrivedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivWithdraw;

  @NonNull
  public final ImageView btnClose;

  public DialogReleaseIncomeArrivedBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivWithdraw, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.ivWithdraw = ivWithdraw;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReleaseIncomeArrivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReleaseIncomeArrivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching off, a given parent only provides layout parameters and the root stays
    // unattached. When attachToParent is true the root is added to parent, which then must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_release_income_arrived, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReleaseIncomeArrivedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_withdraw;
      ImageView ivWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdraw == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new DialogReleaseIncomeArrivedBinding((FrameLayout) rootView, ivWithdraw, btnClose);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message points
    // at the missing view. For example, it names the btn_close entry when only iv_withdraw was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
