/*
 * Wraps an inflated platform-card layout whose root is a LinearLayout. No children are looked up,
 * so bind only casts the root and cannot fail for a missing view. Both inflate overloads end in
 * bind.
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

/** Binding for view_publish_platform_card. */
public final class ViewPublishPlatformCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewPublishPlatformCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers receive the typed root directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishPlatformCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishPlatformCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_publish_platform_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishPlatformCardBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new ViewPublishPlatformCardBinding((LinearLayout) rootView);
  }
}
