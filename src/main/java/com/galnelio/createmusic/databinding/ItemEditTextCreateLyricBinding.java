/*
 * The root is a single AppCompatEditText that getRoot returns from the public rootView field,
 * which is null until assigned.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

public final class ItemEditTextCreateLyricBinding implements ViewBinding {
  @NonNull
  public AppCompatEditText rootView;

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }
}
