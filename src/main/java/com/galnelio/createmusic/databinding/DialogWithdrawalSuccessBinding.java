package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that exposes only the LinearLayout root of the withdrawal success dialog.
 */
public final class DialogWithdrawalSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogWithdrawalSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
