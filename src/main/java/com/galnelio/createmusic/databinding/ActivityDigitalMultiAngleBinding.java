/*
 * Exposes the activity_digital_multi_angle layout as a LinearLayout root with a title bar, a
 * GridLayout and a confirm text view. inflate creates the view tree and defers to bind, which
 * checks the three ids in order and fails fast on the first one it cannot find. The binding does
 * not fill the grid; it only holds the container that callers populate or read.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_digital_multi_angle: nine-cell photo grid and confirm button of the multi-angle digital MV.
 */
public final class ActivityDigitalMultiAngleBinding implements ViewBinding {
  /**
   * Root view of the layout; getRoot hands back this same instance.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Bound from R.id.photo_grid; any cells inside it are not bound individually here and must be
   * reached through this GridLayout.
   */
  @NonNull
  public final GridLayout photoGrid;

  @NonNull
  public final AppCompatTextView tvConfirm;

  /**
   * Stores the references as given; only bind ensures they are non-null and come from one tree.
   */
  public ActivityDigitalMultiAngleBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull GridLayout photoGrid, @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.photoGrid = photoGrid;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalMultiAngleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalMultiAngleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the inflater is always told not to attach, so
    // it returns the inflated root.
    View root = inflater.inflate(R.layout.activity_digital_multi_angle, parent, false);
    // Adds the root to parent after inflation; with a null parent this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalMultiAngleBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block with id still set to the failing id.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.photo_grid;
      GridLayout photoGrid = ViewBindings.findChildViewById(rootView, id);
      if (photoGrid == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // All three views were found; the cast assumes the layout root is a LinearLayout.
      return new ActivityDigitalMultiAngleBinding((LinearLayout) rootView, titleBar, photoGrid, tvConfirm);
    }
    // Example: if the layout had no tv_confirm, the first two lookups succeed, the third breaks,
    // and the message names tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
