/*
 * Binds a layout made of a ConstraintLayout root and a RefreshRecyclerView child with id
 * recycler_view. Inflation runs through the three-argument inflate, which optionally attaches and
 * then calls bind. bind looks up the child and either builds the binding or throws a
 * NullPointerException naming the missing id.
 */
package com.galnelio.createmusic.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.Nullable;

import android.view.ViewGroup;

import android.view.LayoutInflater;

import com.galnelio.createmusic.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** A view binding, generated from the fragment_home_hot.xml file. */
public final class FragmentHomeHotBinding implements ViewBinding {
    /**
     * Located by R.id.recycler_view under the root; bind never stores a null here.
     */
    @NonNull
    public final RefreshRecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    @SuppressWarnings("unused")
    public FragmentHomeHotBinding(@NonNull ConstraintLayout rootView,
            @NonNull RefreshRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentHomeHotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach: the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_hot, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeHotBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break sends control to the error path with id naming the failed lookup.
    missingId: {
      id = R.id.recycler_view;
      RefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentHomeHotBinding((ConstraintLayout) rootView, recyclerView);
    }
    // Builds a name such as package:id/recycler_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
