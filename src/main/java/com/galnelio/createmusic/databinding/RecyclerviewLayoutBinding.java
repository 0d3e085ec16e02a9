/*
 * Satisfies ViewBinding with a single public, mutable RelativeLayout field; getRoot returns
 * whatever it holds, including null if it was never assigned.
 */
package com.galnelio.createmusic.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RecyclerviewLayoutBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
