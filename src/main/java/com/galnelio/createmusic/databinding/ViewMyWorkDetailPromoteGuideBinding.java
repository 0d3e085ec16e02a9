/*
 * Wraps the layout's root, which is itself an AppCompatImageView. getRoot returns that narrower
 * type, and bind only casts, throwing ClassCastException if the root is another view type.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_my_work_detail_promote_guide.
 */
public final class ViewMyWorkDetailPromoteGuideBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  public ViewMyWorkDetailPromoteGuideBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyWorkDetailPromoteGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyWorkDetailPromoteGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; the parent only supplies layout parameters.
    // addView below attaches it when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_my_work_detail_promote_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyWorkDetailPromoteGuideBinding bind(@NonNull View rootView) {
    // No child lookups happen, so bind cannot fail on a missing id.
    return new ViewMyWorkDetailPromoteGuideBinding((AppCompatImageView) rootView);
  }
}
