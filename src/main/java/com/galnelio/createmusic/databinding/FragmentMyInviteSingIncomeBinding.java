/*
 * Binds fragment_my_invite_sing_income: a FrameLayout root wrapping a single RefreshRecyclerView
 * under second_recycler_view. inflate creates the tree and bind returns the binding only if that
 * recycler view is present. If it is not, bind throws with the id's resource name.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

/**
 * Binding for fragment_my_invite_sing_income.
 */
public final class FragmentMyInviteSingIncomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RefreshRecyclerView secondRecyclerView;

  /**
   * Holds the root and its one list view exactly as passed.
   */
  public FragmentMyInviteSingIncomeBinding(@NonNull FrameLayout rootView, @NonNull RefreshRecyclerView secondRecyclerView) {
    this.rootView = rootView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyInviteSingIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInviteSingIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_my_invite_sing_income, parent, false);
    // With attachToParent true, parent has to be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyInviteSingIncomeBinding bind(@NonNull View rootView) {
    int id;
    // There is one lookup, so a break here always reports second_recycler_view.
    missingId: {
      id = R.id.second_recycler_view;
      RefreshRecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new FragmentMyInviteSingIncomeBinding((FrameLayout) rootView, secondRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
