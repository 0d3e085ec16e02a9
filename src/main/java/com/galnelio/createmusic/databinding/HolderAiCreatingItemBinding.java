/*
 * getRoot returns the public FrameLayout rootView field as it stands, which stays null until some
 * caller assigns it.
 */
package com.galnelio.createmusic.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HolderAiCreatingItemBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
