/*
 * Wraps a RelativeLayout root for ViewBinding: the root sits in a public non-final field, and
 * getRoot returns it directly.
 */
package com.galnelio.createmusic.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewAccompanyBuyVipBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
