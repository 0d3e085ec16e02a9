/*
 * Minimal view binding whose only state is a mutable root layout, assigned from outside and
 * returned unchanged by getRoot.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ActionSheetBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
