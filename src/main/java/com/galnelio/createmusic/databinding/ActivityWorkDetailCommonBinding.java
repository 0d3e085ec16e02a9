/*
 * Binds the activity_work_detail_common layout to a holder of its root and one FrameLayout
 * container found by id. inflate creates the tree and passes it to bind, which throws
 * NullPointerException naming the id if the container is absent.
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
 * Binding for activity_work_detail_common.
 */
public final class ActivityWorkDetailCommonBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts a root of any type without a cast; only the container
   * must be a FrameLayout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout flDetailContainer;

  public ActivityWorkDetailCommonBinding(@NonNull View rootView, @NonNull FrameLayout flDetailContainer) {
    this.rootView = rootView;
    this.flDetailContainer = flDetailContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkDetailCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkDetailCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params. When attachToParent is true it must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_work_detail_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkDetailCommonBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means flDetailContainer was not found, so the
    // message names that id.
    missingId: {
      id = R.id.flDetailContainer;
      FrameLayout flDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDetailContainer == null) {
        break missingId;
      }

      return new ActivityWorkDetailCommonBinding(rootView, flDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
