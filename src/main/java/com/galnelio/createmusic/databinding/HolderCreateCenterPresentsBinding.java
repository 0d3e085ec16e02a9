/*
 * Binds the holder_create_center_presents layout: a LinearLayout root holding a cover image, three
 * text views and an action view. bind resolves those five children by id before the constructor
 * stores them. The inflate overloads only produce the tree that bind reads, and getRoot exposes
 * the root.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for holder_create_center_presents.
 */
public final class HolderCreateCenterPresentsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgCover;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView statsText;

  /**
   * This field is typed AppCompatTextView, and bind assigns the action_button lookup to that type.
   * The view with that id must therefore be that class or a subclass, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView actionButton;

  public HolderCreateCenterPresentsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgCover, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView statsText, @NonNull AppCompatTextView actionButton) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.statsText = statsText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCreateCenterPresentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent container, leaving both layout params and placement to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCreateCenterPresentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_create_center_presents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCreateCenterPresentsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left in one of two ways. The return below runs once all five views are
    // found. Otherwise a break at the first null lookup falls through to the throw.
    missingId: {
      id = R.id.img_cover;
      AppCompatImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.stats_text;
      AppCompatTextView statsText = ViewBindings.findChildViewById(rootView, id);
      if (statsText == null) {
        break missingId;
      }

      id = R.id.action_button;
      AppCompatTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a LinearLayout; any other root type
      // raises ClassCastException here.
      return new HolderCreateCenterPresentsBinding((LinearLayout) rootView, imgCover, titleText, descriptionText, statsText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
