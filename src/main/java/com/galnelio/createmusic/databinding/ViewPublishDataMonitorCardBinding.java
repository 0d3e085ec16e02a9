/*
 * Wraps an inflated data-monitor card layout whose root is a LinearLayout. No child views are
 * looked up, so bind only casts the root and never throws for a missing view. Both inflate
 * overloads end in bind.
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

/** Binding for view_publish_data_monitor_card. */
public final class ViewPublishDataMonitorCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewPublishDataMonitorCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers get the typed root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishDataMonitorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishDataMonitorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_publish_data_monitor_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishDataMonitorCardBinding bind(@NonNull View rootView) {
    // Any LinearLayout passes; a root of any other type makes this cast throw ClassCastException.
    return new ViewPublishDataMonitorCardBinding((LinearLayout) rootView);
  }
}
