/*
 * Wraps view_gradient_tab_title_bar, whose FrameLayout root holds one GradientIndicatorTabLayout.
 * inflate builds the tree and calls bind, which finds the tab layout or throws naming tab_layout.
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
import com.galnelio.createmusic.common.view.GradientIndicatorTabLayout;

/**
 * getRoot returns the FrameLayout root, and tabLayout is the only child bind looks up.
 */
public final class ViewGradientTabTitleBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GradientIndicatorTabLayout tabLayout;

  public ViewGradientTabTitleBarBinding(@NonNull FrameLayout rootView, @NonNull GradientIndicatorTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGradientTabTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGradientTabTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. attachToParent is honored by the addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_gradient_tab_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGradientTabTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      GradientIndicatorTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout, or the cast throws ClassCastException.
      return new ViewGradientTabTitleBarBinding((FrameLayout) rootView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
