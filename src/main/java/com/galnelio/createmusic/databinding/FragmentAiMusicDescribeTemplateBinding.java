/*
 * Wraps one inflated layout: a LinearLayout root and one RefreshRecyclerView child found by
 * R.id.recycler_view. Both inflate overloads parse the layout and pass the root to bind. bind
 * looks up the child and returns a binding only if it is found, so a binding never holds a null
 * list.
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

import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** A view binding, generated from the fragment_ai_music_describe_template.xml file. */
public final class FragmentAiMusicDescribeTemplateBinding implements ViewBinding {
    /**
     * Found by R.id.recycler_view anywhere under the root, not only among its direct children.
     */
    @NonNull
    public final RefreshRecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    @SuppressWarnings("unused")
    public FragmentAiMusicDescribeTemplateBinding(@NonNull LinearLayout rootView, 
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
  public static FragmentAiMusicDescribeTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicDescribeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater never adds the view. A non-null parent still
    // supplies the root's layout params, and the add happens just below when asked.
    View root = inflater.inflate(R.layout.fragment_ai_music_describe_template, parent, false);
    // A true flag needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiMusicDescribeTemplateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the return and fall to the error path, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.recycler_view;
      RefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentAiMusicDescribeTemplateBinding((LinearLayout) rootView, recyclerView);
    }
    // Turns the numeric id into a readable name of the form package:id/recycler_view for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
