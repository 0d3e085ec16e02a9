/*
 * Holds a FrameLayout root that callers assign directly; getRoot returns whatever the field
 * currently holds.
 */
package com.galnelio.createmusic.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CorePopMenuBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
