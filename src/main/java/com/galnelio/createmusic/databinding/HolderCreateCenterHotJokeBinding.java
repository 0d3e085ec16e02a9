/*
 * Holds typed references to the five child views of the holder_create_center_hot_joke layout, all
 * under a FrameLayout root. An inflate overload builds the view tree and passes it to bind, which
 * looks up each child by id and only then calls the constructor. getRoot returns that root so a
 * caller can place it in a container. Because bind throws at the first missing child, any instance
 * it returns has every field set.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for holder_create_center_hot_joke.
 */
public final class HolderCreateCenterHotJokeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View cellColorView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView hotText;

  @NonNull
  public final AppCompatTextView statsText;

  @NonNull
  public final AppCompatTextView actionView;

  public HolderCreateCenterHotJokeBinding(@NonNull FrameLayout rootView, @NonNull View cellColorView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView hotText, @NonNull AppCompatTextView statsText, @NonNull AppCompatTextView actionView) {
    this.rootView = rootView;
    this.cellColorView = cellColorView;
    this.titleText = titleText;
    this.hotText = hotText;
    this.statsText = statsText;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCreateCenterHotJokeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no container to build layout params from, so size
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCreateCenterHotJokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // container. Attaching is then done by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.holder_create_center_hot_joke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCreateCenterHotJokeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the first absent view. With
    // cell_color_view found and title_text absent, the message ends in id/title_text.
    missingId: {
      id = R.id.cell_color_view;
      View cellColorView = ViewBindings.findChildViewById(rootView, id);
      if (cellColorView == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hot_text;
      AppCompatTextView hotText = ViewBindings.findChildViewById(rootView, id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.stats_text;
      AppCompatTextView statsText = ViewBindings.findChildViewById(rootView, id);
      if (statsText == null) {
        break missingId;
      }

      id = R.id.action_view;
      AppCompatTextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      return new HolderCreateCenterHotJokeBinding((FrameLayout) rootView, cellColorView, titleText, hotText, statsText, actionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
