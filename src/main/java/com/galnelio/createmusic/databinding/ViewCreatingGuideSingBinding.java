/*
 * Binds the view_creating_guide_sing layout, whose root must be a ConstraintLayout. Both inflate
 * overloads hand the new root to bind, which wraps it. contentLayout and rootView end up as the
 * same object, so no child lookup happens and bind cannot fail on a missing id.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewCreatingGuideSingBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ConstraintLayout contentLayout;

    public ViewCreatingGuideSingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


  @NonNull
  public static ViewCreatingGuideSingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreatingGuideSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater does not attach the view, and the parent only supplies
    // layout parameters. The addView below attaches it instead, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_creating_guide_sing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreatingGuideSingBinding bind(@NonNull View rootView) {
    // This cast throws ClassCastException if the root is not a ConstraintLayout.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    return new ViewCreatingGuideSingBinding((ConstraintLayout) rootView, contentLayout);
  }
}
