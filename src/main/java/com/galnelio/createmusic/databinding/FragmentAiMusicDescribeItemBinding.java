/*
 * Holds a RecyclerView as both root and list. It has no inflate or bind, so callers construct it
 * from views they already have.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentAiMusicDescribeItemBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentAiMusicDescribeItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns whatever root the constructor received.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
