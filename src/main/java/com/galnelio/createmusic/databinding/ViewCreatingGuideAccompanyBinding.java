/*
 * Binds the view_creating_guide_accompany layout, whose ConstraintLayout root also serves as
 * contentLayout, so both fields reference one view. inflate inflates the layout detached, attaches
 * it to parent only when asked, and passes it to bind, which casts the root and looks up no ids.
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

public final class ViewCreatingGuideAccompanyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    public ViewCreatingGuideAccompanyBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ConstraintLayout contentLayout) {
        this.root = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

  @NonNull
  public static ViewCreatingGuideAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreatingGuideAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.view_creating_guide_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreatingGuideAccompanyBinding bind(@NonNull View rootView) {
    // The root doubles as contentLayout; a root that is not a ConstraintLayout throws
    // ClassCastException, and no missing-view error can occur.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    return new ViewCreatingGuideAccompanyBinding((ConstraintLayout) rootView, contentLayout);
  }
}
