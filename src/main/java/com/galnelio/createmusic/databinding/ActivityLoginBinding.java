/*
 * Exposes a ConstraintLayout root through getRoot; rootView is a public non-final field that can
 * be reassigned, and getRoot returns whatever it currently holds.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {
   @NonNull
   public ConstraintLayout rootView;

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }
}
