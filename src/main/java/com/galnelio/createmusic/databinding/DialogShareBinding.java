/*
 * Exposes a CardView root held in a mutable public field, and getRoot returns it exactly as last
 * assigned.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
