/*
 * Gives typed, final references to the root and five child views of the
 * activity_custom_music_service layout, so callers do not repeat id lookups. Callers go through
 * inflate, which builds the view tree and hands its root to bind. bind resolves each id in a fixed
 * order and then either builds the binding or throws. Every field is set once in the constructor
 * and never changes, so one instance stays tied to one inflated tree.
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
import com.galnelio.createmusic.common.view.CommonPayBottomView;
import com.galnelio.createmusic.createcenter.view.CustomMusicDescriptionView;
import com.galnelio.createmusic.createcenter.view.CustomMusicInputView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_custom_music_service: order lyric writing or composing (materials, service editions, service text, pay bar).
 */
public final class ActivityCustomMusicServiceBinding implements ViewBinding {
  /**
   * The outermost view of the layout, which bind receives and casts to LinearLayout; getRoot
   * returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final CustomMusicInputView inputView;

  @NonNull
  public final LinearLayout serviceContainer;

  @NonNull
  public final CustomMusicDescriptionView descriptionView;

  @NonNull
  public final CommonPayBottomView payBottomView;

  /**
   * Stores the references without checking them. Only bind guarantees that every argument came
   * from the same tree and was found non-null.
   */
  public ActivityCustomMusicServiceBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBarView, @NonNull CustomMusicInputView inputView, @NonNull LinearLayout serviceContainer, @NonNull CustomMusicDescriptionView descriptionView, @NonNull CommonPayBottomView payBottomView) {
    this.rootView = rootView;
    this.titleBarView = titleBarView;
    this.inputView = inputView;
    this.serviceContainer = serviceContainer;
    this.descriptionView = descriptionView;
    this.payBottomView = payBottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomMusicServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomMusicServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are generated from it, but never attaches here. An
    // attached inflate returns the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_custom_music_service, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomMusicServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so on a break id still names the first view that was
    // not found.
    missingId: {
      id = R.id.title_bar_view;
      TitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.input_view;
      CustomMusicInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.service_container;
      LinearLayout serviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceContainer == null) {
        break missingId;
      }

      id = R.id.description_view;
      CustomMusicDescriptionView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.pay_bottom_view;
      CommonPayBottomView payBottomView = ViewBindings.findChildViewById(rootView, id);
      if (payBottomView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityCustomMusicServiceBinding((LinearLayout) rootView, titleBarView, inputView, serviceContainer, descriptionView, payBottomView);
    }
    // Example: if title_bar_view and input_view are found but service_container is not, id holds
    // R.id.service_container and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
