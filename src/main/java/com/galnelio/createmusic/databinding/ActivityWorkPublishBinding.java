/*
 * Holds a RelativeLayout root set directly by callers; getRoot returns that field, null until
 * something assigns it.
 */
package com.galnelio.createmusic.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWorkPublishBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
