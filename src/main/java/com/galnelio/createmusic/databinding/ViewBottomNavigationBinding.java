/*
 * Implements ViewBinding with a LinearLayout root held in a public, writable field; getRoot
 * returns it as stored.
 */
package com.galnelio.createmusic.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBottomNavigationBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
