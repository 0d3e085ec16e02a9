/*
 * Wraps the view_publish_service_guarantee layout: a LinearLayout root holding a horizontal
 * scroller and a list layout, both required. inflate creates the tree and bind finds the scroller
 * first, then the list, throwing on the first one that is absent.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/** Binding for view_publish_service_guarantee. */
public final class ViewPublishServiceGuaranteeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView serviceGuaranteeScroll;

  /**
   * The list is found by its own id, not through serviceGuaranteeScroll, so bind only needs it
   * somewhere below the root and not at a set depth.
   */
  @NonNull
  public final LinearLayout serviceGuaranteeList;

  public ViewPublishServiceGuaranteeBinding(@NonNull LinearLayout rootView, @NonNull HorizontalScrollView serviceGuaranteeScroll, @NonNull LinearLayout serviceGuaranteeList) {
    this.rootView = rootView;
    this.serviceGuaranteeScroll = serviceGuaranteeScroll;
    this.serviceGuaranteeList = serviceGuaranteeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishServiceGuaranteeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishServiceGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root. The addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_publish_service_guarantee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishServiceGuaranteeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.service_guarantee_scroll;
      HorizontalScrollView serviceGuaranteeScroll = ViewBindings.findChildViewById(rootView, id);
      if (serviceGuaranteeScroll == null) {
        break missingId;
      }

      id = R.id.service_guarantee_list;
      LinearLayout serviceGuaranteeList = ViewBindings.findChildViewById(rootView, id);
      if (serviceGuaranteeList == null) {
        break missingId;
      }

      return new ViewPublishServiceGuaranteeBinding((LinearLayout) rootView, serviceGuaranteeScroll, serviceGuaranteeList);
    }
    // Reached only through a break, when id holds service_guarantee_scroll or
    // service_guarantee_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
