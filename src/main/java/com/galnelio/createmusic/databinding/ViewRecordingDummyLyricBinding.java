/*
 * Wraps the view_recording_dummy_lyric layout, keeping its root as a plain View along with its one
 * required child, layout_lyric_container. inflate builds the tree and bind finds that child,
 * throwing if it is absent.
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
 * Binding for view_recording_dummy_lyric.
 */
public final class ViewRecordingDummyLyricBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * The only child bind requires. It is found by id below the root, and the root itself is never
   * cast.
   */
  @NonNull
  public final LinearLayout layoutLyricContainer;

  public ViewRecordingDummyLyricBinding(@NonNull View rootView, @NonNull LinearLayout layoutLyricContainer) {
    this.rootView = rootView;
    this.layoutLyricContainer = layoutLyricContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordingDummyLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordingDummyLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the inflated root. A true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.view_recording_dummy_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordingDummyLyricBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_lyric_container;
      LinearLayout layoutLyricContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutLyricContainer == null) {
        break missingId;
      }

      return new ViewRecordingDummyLyricBinding(rootView, layoutLyricContainer);
    }
    // id can only be layout_lyric_container here, because it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
