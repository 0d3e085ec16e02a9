/*
 * Binds the aspect-ratio layout, resolving its two option containers by ID. Both inflate overloads
 * end in bind, which throws naming the first container it could not find.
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

/**
 * Binding for view_ai_mv_create_aspect_ratio: the portrait and landscape choices.
 */
public final class ViewAiMvCreateAspectRatioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout verticalContainer;

  @NonNull
  public final LinearLayout horizontalContainer;

  /**
   * The annotations are not enforced here. bind is what guarantees that both containers were
   * found.
   */
  public ViewAiMvCreateAspectRatioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout verticalContainer, @NonNull LinearLayout horizontalContainer) {
    this.rootView = rootView;
    this.verticalContainer = verticalContainer;
    this.horizontalContainer = horizontalContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiMvCreateAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiMvCreateAspectRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the parent only shapes the root's layout parameters; attaching
    // happens below when requested, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.view_ai_mv_create_aspect_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiMvCreateAspectRatioBinding bind(@NonNull View rootView) {
    int id;
    // vertical_container is checked first. If both containers are absent, the message names
    // vertical_container.
    missingId: {
      id = R.id.vertical_container;
      LinearLayout verticalContainer = ViewBindings.findChildViewById(rootView, id);
      if (verticalContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_container;
      LinearLayout horizontalContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ViewAiMvCreateAspectRatioBinding((LinearLayout) rootView, verticalContainer, horizontalContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
