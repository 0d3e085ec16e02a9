/*
 * Binds view_new_user_guide1 by casting its root to ConstraintLayout. The inflate overloads create
 * that root and pass it to bind. No child views are looked up, so bind fails only if the root has
 * another type.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.Nullable;

import com.galnelio.createmusic.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;

import android.view.ViewGroup;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewNewUserGuide1Binding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    public ViewNewUserGuide1Binding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


  @NonNull
  public static ViewNewUserGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewUserGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent shape layout parameters without attaching the view. The
    // addView below attaches it instead, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_new_user_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewUserGuide1Binding bind(@NonNull View rootView) {
    return new ViewNewUserGuide1Binding((ConstraintLayout) rootView);
  }
}
