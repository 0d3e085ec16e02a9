/*
 * Lets a single AppCompatTextView act as the ViewBinding root: it is held in a public, writable
 * field, and getRoot returns it unchanged.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ViewAccompanyGuideBottomBinding implements ViewBinding {
  @NonNull
  public AppCompatTextView rootView;

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }
}
