/*
 * Holds typed references to the nine views of the activity_album_create layout, so callers can
 * reach them without doing their own lookups. Both inflate overloads turn the layout into a view
 * tree and pass its root to bind. bind finds each required child by ID in a fixed order. It either
 * builds the binding or throws, naming the first ID it could not find. Every field is final and
 * set only by the constructor, so one binding always refers to a single view tree.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AlbumInfoHeaderView;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_album_create.
 */
public final class ActivityAlbumCreateBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns. bind fills it by casting the view it was
   * given to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AlbumInfoHeaderView albumInfoHeader;

  @NonNull
  public final LinearLayout layoutWorkCount;

  @NonNull
  public final TextView tvWorkCount;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView tvPublish;

  /**
   * Stores the given views without checking them. When the binding comes from bind, every argument
   * has already been found and is non-null.
   */
  public ActivityAlbumCreateBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull AlbumInfoHeaderView albumInfoHeader, @NonNull LinearLayout layoutWorkCount, @NonNull TextView tvWorkCount, @NonNull TextView tvManage, @NonNull RefreshRecyclerView refreshRecyclerView, @NonNull SwitchCompat switchButton, @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.albumInfoHeader = albumInfoHeader;
    this.layoutWorkCount = layoutWorkCount;
    this.tvWorkCount = tvWorkCount;
    this.tvManage = tvManage;
    this.refreshRecyclerView = refreshRecyclerView;
    this.switchButton = switchButton;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The result is a detached
    // tree whose root has no parent to build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent is only used to build the root's
    // layout params, and attaching is done by hand below. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_album_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumCreateBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup. When a lookup returns null and break leaves the labelled
    // block, id still holds the ID that was missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the ID.
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.album_info_header;
      AlbumInfoHeaderView albumInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (albumInfoHeader == null) {
        break missingId;
      }

      id = R.id.layout_work_count;
      LinearLayout layoutWorkCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkCount == null) {
        break missingId;
      }

      id = R.id.tv_work_count;
      TextView tvWorkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkCount == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.refresh_recycler_view;
      RefreshRecyclerView refreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityAlbumCreateBinding((LinearLayout) rootView, titleBar, albumInfoHeader, layoutWorkCount, tvWorkCount, tvManage, refreshRecyclerView, switchButton, tvPublish);
    }
    // Example: if tv_manage is absent, the four lookups before it succeeded and id equals
    // R.id.tv_manage. The message then ends with the full resource name resolved from that ID,
    // such as one ending in id/tv_manage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
