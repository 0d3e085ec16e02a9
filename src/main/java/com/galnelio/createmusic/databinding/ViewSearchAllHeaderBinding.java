/*
 * Binds the view_search_all_header layout, whose root must be a RelativeLayout, to its edit field,
 * close image and clickable text. inflate produces the tree and passes it to bind. bind finds the
 * three children, then casts the root and builds the binding. getRoot returns the RelativeLayout
 * type, so callers can use it without a cast.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

public final class ViewSearchAllHeaderBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike bindings that keep a plain View; this also narrows getRoot's
   * return type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText editSearch;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatTextView txtSearchClick;

  public ViewSearchAllHeaderBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText editSearch, @NonNull AppCompatImageView imgClose, @NonNull AppCompatTextView txtSearchClick) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imgClose = imgClose;
    this.txtSearchClick = txtSearchClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchAllHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchAllHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first, so bind runs on the same root whether or not it is then added to
    // parent.
    View root = inflater.inflate(R.layout.view_search_all_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchAllHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_search;
      AppCompatEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txt_search_click;
      AppCompatTextView txtSearchClick = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchClick == null) {
        break missingId;
      }

      // The cast happens only after all three children are found. A missing child is therefore
      // reported as a NullPointerException before a root of the wrong class could raise a
      // ClassCastException.
      return new ViewSearchAllHeaderBinding((RelativeLayout) rootView, editSearch, imgClose, txtSearchClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
