package com.galnelio.createmusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

/**
 * The root and recyclerView are the same RefreshRecyclerView type, so the list view itself can be
 * the layout root.
 */
public final class FragmentAccompanyListBinding implements ViewBinding {
  @NonNull
  public final RefreshRecyclerView rootView;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  public FragmentAccompanyListBinding(@NonNull RefreshRecyclerView rootView,
      @NonNull RefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
