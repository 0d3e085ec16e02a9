/*
 * Gives typed access to three FrameLayout children of view_work_detail_more_info_edit, found
 * either on a freshly inflated layout or on a view the caller already has. A binding only exists
 * when all three are present.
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

/**
 * Binding for view_work_detail_more_info_edit.
 */
public final class ViewWorkDetailMoreInfoEditBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout flEditLyric;

  @NonNull
  public final FrameLayout flLyricScroll;

  @NonNull
  public final FrameLayout flEditOtherInfo;

  public ViewWorkDetailMoreInfoEditBinding(@NonNull View rootView, @NonNull FrameLayout flEditLyric, @NonNull FrameLayout flLyricScroll, @NonNull FrameLayout flEditOtherInfo) {
    this.rootView = rootView;
    this.flEditLyric = flEditLyric;
    this.flLyricScroll = flLyricScroll;
    this.flEditOtherInfo = flEditOtherInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkDetailMoreInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkDetailMoreInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_work_detail_more_info_edit, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, after inflation has already applied
      // parent-based layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkDetailMoreInfoEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_edit_lyric;
      // findChildViewById searches the descendants of rootView but not rootView itself, so bind
      // must receive the layout's root rather than one of these FrameLayouts.
      FrameLayout flEditLyric = ViewBindings.findChildViewById(rootView, id);
      if (flEditLyric == null) {
        break missingId;
      }

      id = R.id.fl_lyric_scroll;
      FrameLayout flLyricScroll = ViewBindings.findChildViewById(rootView, id);
      if (flLyricScroll == null) {
        break missingId;
      }

      id = R.id.fl_edit_other_info;
      FrameLayout flEditOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (flEditOtherInfo == null) {
        break missingId;
      }

      return new ViewWorkDetailMoreInfoEditBinding(rootView, flEditLyric, flLyricScroll, flEditOtherInfo);
    }
    // getResourceName gives the package:type/name form of the id for the message; failing here
    // means bind never returns a partially filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
