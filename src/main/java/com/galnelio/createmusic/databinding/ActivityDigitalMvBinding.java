/*
 * Connects the activity_digital_mv layout to typed references for its LinearLayout root, title
 * bar, picture view and confirm text view. inflate creates the tree and passes its root to bind.
 * bind finds the three children in order and either returns a complete binding or throws naming
 * the first missing id. No state is shared between instances; each call to inflate or bind yields
 * a new binding over the tree it was given.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.DigitalMvPictureView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_digital_mv: pick the main photo of a digital MV (photo, confirm button).
 */
public final class ActivityDigitalMvBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned from getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Bound from R.id.picture_view and checked second in bind, after the title bar.
   */
  @NonNull
  public final DigitalMvPictureView pictureView;

  @NonNull
  public final AppCompatTextView tvConfirm;

  /**
   * Performs plain assignment, with no null or type checks; bind is where those checks happen.
   */
  public ActivityDigitalMvBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull DigitalMvPictureView pictureView, @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.pictureView = pictureView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalMvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_digital_mv, parent, false);
    // The attach step happens here instead; parent must be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalMvBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.picture_view;
      DigitalMvPictureView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; a root that is not a LinearLayout makes this
      // cast throw.
      return new ActivityDigitalMvBinding((LinearLayout) rootView, titleBar, pictureView, tvConfirm);
    }
    // Example: a tree that has title_bar but no picture_view breaks on the second lookup, and the
    // message names picture_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
