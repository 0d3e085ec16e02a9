/*
 * Binds view_market_header, a LinearLayout root holding a header container frame and a view with
 * the id marquee, to typed fields. inflate builds the tree and delegates to bind. bind resolves
 * header_container before marquee, casts the root, and either returns the holder or throws naming
 * the id that was not found.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/** Binding for view_market_header. */
public final class ViewMarketHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final View marquee;

  public ViewMarketHeaderBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout headerContainer, @NonNull View marquee) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.marquee = marquee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_market_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.marquee;
      // The marquee is typed only as View, so any element may carry this id; callers that need a
      // specific type must cast it themselves.
      View marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Passing a view of another type to bind fails with
      // ClassCastException, even when both children exist.
      return new ViewMarketHeaderBinding((LinearLayout) rootView, headerContainer, marquee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
