/*
 * Holds typed references to the back, count, select-all, list and delete views of the
 * activity_album_work_manager layout. The inflate overloads build a detached tree from the layout,
 * attach it to a parent when asked, then pass the root to bind. bind checks each required ID in
 * order and creates the binding only if all five children exist. Otherwise it throws, naming the
 * first ID that was not found.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

/**
 * Binding for activity_album_work_manager.
 */
public final class ActivityAlbumWorkManagerBinding implements ViewBinding {
  /**
   * Root of the layout, given out by getRoot. bind fills it by casting to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final TextView tvDelete;

  /**
   * Keeps the given views as they are. bind supplies only views its lookups actually found.
   */
  public ActivityAlbumWorkManagerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBack, @NonNull TextView tvCount, @NonNull TextView tvSelectAll, @NonNull RefreshRecyclerView refreshRecyclerView, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvCount = tvCount;
    this.tvSelectAll = tvSelectAll;
    this.refreshRecyclerView = refreshRecyclerView;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumWorkManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller receives an unattached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumWorkManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that parent only shapes layout params. A true
    // attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_album_work_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumWorkManagerBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up. After a break out of the block, it identifies the
    // missing view.
    int id;
    missingId: {
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.refresh_recycler_view;
      RefreshRecyclerView refreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // All five lookups passed. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityAlbumWorkManagerBinding((LinearLayout) rootView, tvBack, tvCount, tvSelectAll, refreshRecyclerView, tvDelete);
    }
    // Example: if refresh_recycler_view is missing, the three text views before it were found and
    // the message names refresh_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
