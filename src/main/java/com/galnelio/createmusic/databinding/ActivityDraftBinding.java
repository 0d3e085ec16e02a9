/*
 * Exposes a LinearLayout root through getRoot; rootView is a public non-final field, so getRoot
 * returns whatever it currently holds.
 */
package com.galnelio.createmusic.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityDraftBinding implements ViewBinding {
   @NonNull
   public LinearLayout rootView;

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }
}
