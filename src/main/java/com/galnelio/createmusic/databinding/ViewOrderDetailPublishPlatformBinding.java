/*
 * Holds typed references to the views of the view_order_detail_publish_platform layout: a
 * LinearLayout root, three nested LinearLayouts and one TextView. A caller either calls inflate,
 * which builds the view tree and hands it to bind, or calls bind on a tree that is already
 * inflated. bind looks up every required child by id and returns a binding only when all of them
 * exist; otherwise it throws. The fields are final and set once in the constructor, so a binding
 * always refers to the one tree it was built from.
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

/**
 * Binding for view_order_detail_publish_platform.
 */
public final class ViewOrderDetailPublishPlatformBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind gets it by casting the view it is given, so that view
   * must itself be a LinearLayout or the cast throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMorePlatforms;

  @NonNull
  public final LinearLayout morePlatformIcons;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final LinearLayout layoutPlatform;

  public ViewOrderDetailPublishPlatformBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMorePlatforms, @NonNull LinearLayout morePlatformIcons, @NonNull TextView tvMore, @NonNull LinearLayout layoutPlatform) {
    this.rootView = rootView;
    this.layoutMorePlatforms = layoutMorePlatforms;
    this.morePlatformIcons = morePlatformIcons;
    this.tvMore = tvMore;
    this.layoutPlatform = layoutPlatform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailPublishPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailPublishPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent only to build the root's layout
    // parameters. The root is added to the parent below only when asked, and in that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.view_order_detail_publish_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailPublishPlatformBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_more_platforms;
      LinearLayout layoutMorePlatforms = ViewBindings.findChildViewById(rootView, id);
      if (layoutMorePlatforms == null) {
        break missingId;
      }

      id = R.id.more_platform_icons;
      LinearLayout morePlatformIcons = ViewBindings.findChildViewById(rootView, id);
      if (morePlatformIcons == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.layout_platform;
      LinearLayout layoutPlatform = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlatform == null) {
        break missingId;
      }

      return new ViewOrderDetailPublishPlatformBinding((LinearLayout) rootView, layoutMorePlatforms, morePlatformIcons, tvMore, layoutPlatform);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
