/*
 * Gives typed, final references to the three views of the activity_publish_accompany layout. The
 * two inflate overloads load the layout and hand its root to bind; callers that already hold the
 * tree call bind directly. bind finds each view by id in declaration order and constructs the
 * binding only if all three exist, otherwise it throws for the first missing one.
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
 * Binding for activity_publish_accompany: how to publish an accompaniment (back button, the contact mail).
 */
public final class ActivityPublishAccompanyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Plain View, not a subclass, so no cast beyond View is applied when it is looked up.
   */
  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatTextView textEmail;

  /**
   * Stores the views as given; non-null fields rely on bind, which never calls this with a missing
   * view.
   */
  public ActivityPublishAccompanyBinding(@NonNull LinearLayout rootView, @NonNull View viewStatusBar, @NonNull AppCompatImageView imgBack, @NonNull AppCompatTextView textEmail) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.imgBack = imgBack;
    this.textEmail = textEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but never attaching here keeps the returned view the layout root,
    // which bind needs; the explicit addView attaches it only on request.
    View root = inflater.inflate(R.layout.activity_publish_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishAccompanyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.text_email;
      AppCompatTextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      // The root cast to LinearLayout assumes the layout's top element is one; any other root type
      // throws ClassCastException here.
      return new ActivityPublishAccompanyBinding((LinearLayout) rootView, viewStatusBar, imgBack, textEmail);
    }
    // Turns the integer id into its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
