/*
 * Binds a layout of which only the LinearLayout root is kept; no child views are looked up. Both
 * inflate overloads inflate the layout, optionally attach it to parent, and finish in bind, which
 * just casts the root.
 */
package com.galnelio.createmusic.databinding;

import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;

import android.view.LayoutInflater;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** A view binding, generated from the fragment_my_accompany.xml file. */
public final class FragmentMyAccompanyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @SuppressWarnings("unused")
    public FragmentMyAccompanyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentMyAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the add happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_accompany, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccompanyBinding bind(@NonNull View rootView) {
    // No lookups; a root that is not a LinearLayout throws ClassCastException.
    return new FragmentMyAccompanyBinding((LinearLayout) rootView);
  }
}
