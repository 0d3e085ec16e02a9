/*
 * Holds direct references to the children of the activity_visit layout so callers reach them
 * through final fields instead of repeated lookups. The root is a LinearLayout that holds a title
 * bar, one text view and a refreshing list. Both inflate overloads end in bind, and bind is the
 * only place the children are looked up. Bind either returns a binding with every field set or
 * throws, so no field is ever null.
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
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.weight.TitleBarView;

/** Binding for activity_visit. */
public final class ActivityVisitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView textInvisibleVisit;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  public ActivityVisitBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull TextView textInvisibleVisit, @NonNull RefreshRecyclerView refreshRecyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.textInvisibleVisit = textInvisibleVisit;
    this.refreshRecyclerView = refreshRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then adds the root by hand, so bind runs the same way
    // whatever attachToParent says. When attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. After a break, id still names the first missing
    // view in this order. For example, with title_bar present and text_invisible_visit absent, the
    // exception names text_invisible_visit.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.text_invisible_visit;
      TextView textInvisibleVisit = ViewBindings.findChildViewById(rootView, id);
      if (textInvisibleVisit == null) {
        break missingId;
      }

      id = R.id.refresh_recycler_view;
      RefreshRecyclerView refreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVisitBinding((LinearLayout) rootView, titleBar, textInvisibleVisit, refreshRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
