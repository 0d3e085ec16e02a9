/*
 * Provides a ViewBinding whose ConstraintLayout root sits in a public field that callers can
 * overwrite; getRoot returns its current value.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewCommonAccompanyCreatingBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
