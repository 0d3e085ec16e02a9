/*
 * The root is a single AppCompatTextView, returned by getRoot straight from the public rootView
 * field, which is null until assigned.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class HolderMusicServicePayBinding implements ViewBinding {
  @NonNull
  public AppCompatTextView rootView;

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }
}
