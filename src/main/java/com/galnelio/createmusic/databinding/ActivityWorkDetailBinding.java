/*
 * Binds the activity_work_detail layout. It holds a FrameLayout named layout, a ViewPager2 pager
 * and a title view, all found under the root. Inflate builds the tree and bind resolves the three
 * ids in order. Bind returns a binding only if all three are found and otherwise throws naming the
 * first missing id.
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
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.work.view.WorkDetailTitleView;

/**
 * Binding for activity_work_detail.
 */
public final class ActivityWorkDetailBinding implements ViewBinding {
  /**
   * Typed as plain View, so nothing here requires any particular root element type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final WorkDetailTitleView titleView;

  public ActivityWorkDetailBinding(@NonNull View rootView, @NonNull FrameLayout layout, @NonNull ViewPager2 pager, @NonNull WorkDetailTitleView titleView) {
    this.rootView = rootView;
    this.layout = layout;
    this.pager = pager;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand only on request; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break keeps the id of the first missing view in the
    // order layout, pager, title_view.
    missingId: {
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.title_view;
      WorkDetailTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Passes rootView uncast, matching the View-typed field, so unlike the LinearLayout-rooted
      // bindings this one cannot fail on the root's type.
      return new ActivityWorkDetailBinding(rootView, layout, pager, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
