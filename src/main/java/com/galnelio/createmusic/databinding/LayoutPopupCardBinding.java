/*
 * getRoot returns the public LinearLayout rootView field as it stands, which stays null until some
 * caller assigns it.
 */
package com.galnelio.createmusic.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPopupCardBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
