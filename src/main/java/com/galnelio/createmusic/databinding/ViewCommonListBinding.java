/*
 * Binds the view_common_list layout, whose root is a RefreshRecyclerView; root and listView both
 * refer to that one view. inflate inflates the layout detached, optionally adds it to a parent,
 * and passes it to bind, which only casts the root.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.Nullable;

import com.galnelio.createmusic.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;

import android.view.ViewGroup;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

public final class ViewCommonListBinding implements ViewBinding {

    @NonNull
    public final RefreshRecyclerView root;

    @NonNull
    public final RefreshRecyclerView listView;

    /**
     * Accepts two arguments even though bind passes the same view for both.
     */
    public ViewCommonListBinding(@NonNull RefreshRecyclerView rootView,
                                 @NonNull RefreshRecyclerView listView) {
        this.root = rootView;
        this.listView = listView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

  @NonNull
  public static ViewCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.view_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonListBinding bind(@NonNull View rootView) {
    // The root view is the list itself, so there is no child to look up.
    RefreshRecyclerView listView = (RefreshRecyclerView) rootView;
    // Any root that is not a RefreshRecyclerView throws ClassCastException; binding cannot fail on
    // missing ids.
    return new ViewCommonListBinding((RefreshRecyclerView) rootView, listView);
  }
}
