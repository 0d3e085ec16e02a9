/*
 * Keeps a CardView root in a public field that can be reassigned, and getRoot returns that field's
 * current value.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogPublishAccompanyBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
