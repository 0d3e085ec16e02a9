/*
 * Inflates R.layout.fragment_accompany_list, whose root is a RefreshRecyclerView, and exposes that
 * one view through both rootView and recyclerView.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

public final class FragmentAccompanyListBinding implements ViewBinding {
  @NonNull
  public final RefreshRecyclerView rootView;

  /**
   * This is the same object as rootView whenever the binding comes from bind.
   */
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

    @NonNull
    public static FragmentAccompanyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccompanyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach. addView below does so only when asked, and it then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_accompany_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No ID lookups happen, so bind never throws a missing-view error. It throws
     * ClassCastException if the root is not a RefreshRecyclerView.
     */
    @NonNull
    public static FragmentAccompanyListBinding bind(@NonNull View rootView) {
        // The list itself is the layout root
        return new FragmentAccompanyListBinding((RefreshRecyclerView) rootView, (RefreshRecyclerView) rootView);
    }
}
