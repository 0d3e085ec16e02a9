/*
 * View binding for the accompany tab layout. It keeps only the LinearLayout root and looks up no
 * child views, so bind cannot fail on a missing id.
 */
package com.galnelio.createmusic.databinding;

import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityCreateAccompanyTabBinding implements ViewBinding {

    public final LinearLayout rootView;

    public ActivityCreateAccompanyTabBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ActivityCreateAccompanyTabBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccompanyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. The explicit addView does the attaching, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_accompany_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccompanyTabBinding bind(@NonNull View rootView) {
    // bind only casts the root, which throws ClassCastException if the root is not a LinearLayout.
    return new ActivityCreateAccompanyTabBinding((LinearLayout) rootView);
  }
}
