/*
 * Binds the view_profile_title layout, a ConstraintLayout root holding three ImageViews, a
 * TextView and a BadgeTextView. inflate builds the tree from the resource and passes it to bind.
 * bind checks each child in order and either constructs the binding or throws, naming the first
 * absent id.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.personal.view.BadgeTextView;

/**
 * Binding for view_profile_title.
 */
public final class ViewProfileTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView textName;

  @NonNull
  public final ImageView imgVisit;

  /**
   * Typed BadgeTextView, so the view at R.id.text_unread_count must be that class; any other type
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BadgeTextView textUnreadCount;

  @NonNull
  public final ImageView imgDrawLayout;

  public ViewProfileTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack, @NonNull TextView textName, @NonNull ImageView imgVisit, @NonNull BadgeTextView textUnreadCount, @NonNull ImageView imgDrawLayout) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.textName = textName;
    this.imgVisit = imgVisit;
    this.textUnreadCount = textUnreadCount;
    this.imgDrawLayout = imgDrawLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_profile_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order img_back, text_name, img_visit, text_unread_count, img_draw_layout.
    // If both text_name and img_draw_layout are missing, only text_name is reported.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.img_visit;
      ImageView imgVisit = ViewBindings.findChildViewById(rootView, id);
      if (imgVisit == null) {
        break missingId;
      }

      id = R.id.text_unread_count;
      BadgeTextView textUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (textUnreadCount == null) {
        break missingId;
      }

      id = R.id.img_draw_layout;
      ImageView imgDrawLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgDrawLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after all five children are found, so a root of
      // another type fails here and not in a lookup.
      return new ViewProfileTitleBinding((ConstraintLayout) rootView, imgBack, textName, imgVisit, textUnreadCount, imgDrawLayout);
    }
    // getResourceName gives the full resource name, such as com.galnelio.createmusic:id/img_visit,
    // for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
