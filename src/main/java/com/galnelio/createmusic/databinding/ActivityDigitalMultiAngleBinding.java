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
 * Binding for activity_digital_multi_angle: nine-cell photo grid (b) and confirm button (c) of the multi-angle digital MV.
 */
public final class ActivityDigitalMultiAngleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final GridLayout b;

  @NonNull
  public final AppCompatTextView c;

  public ActivityDigitalMultiAngleBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull GridLayout b, @NonNull AppCompatTextView c) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.b = b;
    this.c = c;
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
    View root = inflater.inflate(R.layout.activity_digital_multi_angle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalMultiAngleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.b;
      GridLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      AppCompatTextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      return new ActivityDigitalMultiAngleBinding((LinearLayout) rootView, titleBar, b, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
