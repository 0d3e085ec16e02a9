/*
 * Binds view_lyric_pay to two linear layouts, one with the id layout_edit and one with
 * layout_create. inflate creates the tree and passes its top view to bind. bind requires both ids
 * to be found beneath it and otherwise throws a NullPointerException naming the first one that is
 * absent.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_lyric_pay.
 */
public final class ViewLyricPayBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutCreate;

  public ViewLyricPayBinding(@NonNull View rootView, @NonNull LinearLayout layoutEdit, @NonNull LinearLayout layoutCreate) {
    this.rootView = rootView;
    this.layoutEdit = layoutEdit;
    this.layoutCreate = layoutCreate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLyricPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLyricPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated view itself. With true, LayoutInflater would return
    // parent instead, and bind would then search the parent rather than this layout.
    View root = inflater.inflate(R.layout.view_lyric_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLyricPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_create;
      LinearLayout layoutCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreate == null) {
        break missingId;
      }

      return new ViewLyricPayBinding(rootView, layoutEdit, layoutCreate);
    }
    // This line is reached only through a break, so id is either layout_edit or layout_create,
    // whichever was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
