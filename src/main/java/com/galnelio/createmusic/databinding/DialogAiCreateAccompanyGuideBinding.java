/*
 * Gives view-binding access to a dialog layout whose root is a CardView, returning the public
 * rootView field from getRoot.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogAiCreateAccompanyGuideBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
