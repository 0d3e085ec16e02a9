/*
 * Binds the view_common_at_user layout, a ConstraintLayout root holding a RecyclerView with id
 * rv_container, exposed as rvContainer. Both inflate overloads end in bind, which finds
 * rv_container below the root. bind throws a NullPointerException with its resource name when the
 * lookup returns null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewCommonAtUserBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvContainer;

    public ViewCommonAtUserBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.rvContainer = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

  @NonNull
  public static ViewCommonAtUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonAtUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; addView follows when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_common_at_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonAtUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the message after the block can name rv_container.
      id = R.id.rv_container;
      RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException on this cast.
      return new ViewCommonAtUserBinding((ConstraintLayout) rootView, rvContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
