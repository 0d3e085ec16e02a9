/*
 * Inflates or binds fragment_create_mv and exposes its LinearLayout root together with three
 * required children: a PlayerView, a TextView and a RefreshRecyclerView. Both inflate overloads
 * end in bind, which finds each child by id in order and throws a NullPointerException naming the
 * first absent one. All fields are final and set once.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

/**
 * Binding for fragment_create_mv.
 */
public final class FragmentCreateMvBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final RefreshRecyclerView recyclerView;

  /**
   * Stores the references as passed; bind is the path that checks each one exists first.
   */
  public FragmentCreateMvBinding(@NonNull LinearLayout rootView, @NonNull PlayerView playerView, @NonNull TextView tvCreate, @NonNull RefreshRecyclerView recyclerView) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.tvCreate = tvCreate;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateMvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root; parent, if given, only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_create_mv, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateMvBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view, e.g.
    // tv_create when player_view was found but tv_create was not.
    missingId: {
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The result is assigned as RefreshRecyclerView, so a view of another class with this id
      // throws ClassCastException rather than the missing-id message.
      RefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts only after all three lookups succeed, so a root that is not a LinearLayout fails
      // here.
      return new FragmentCreateMvBinding((LinearLayout) rootView, playerView, tvCreate, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
