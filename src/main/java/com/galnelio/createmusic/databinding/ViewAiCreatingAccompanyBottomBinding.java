/*
 * Holds a ConstraintLayout root for ViewBinding in a public field that can be reassigned; getRoot
 * returns its current value, which is null if it was never set.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewAiCreatingAccompanyBottomBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
