/*
 * Exposes a ConstraintLayout root through getRoot, which returns the public rootView field; Java
 * leaves it null until assigned.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentWorkDetailWorkBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
