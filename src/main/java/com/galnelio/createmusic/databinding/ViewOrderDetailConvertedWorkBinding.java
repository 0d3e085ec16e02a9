/*
 * Binds view_order_detail_converted_work: a LinearLayout row with a cover image, a publish status
 * label, title and author labels, and a publish button. Either inflate overload builds the row and
 * hands its root to bind. bind resolves the five children in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_order_detail_converted_work.
 */
public final class ViewOrderDetailConvertedWorkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final TextView textPublishStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textAuthor;

  /**
   * The publish button is a TextView, not a Button, so callers attach click handling to a
   * TextView.
   */
  @NonNull
  public final TextView buttonPublish;

  public ViewOrderDetailConvertedWorkBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCover, @NonNull TextView textPublishStatus, @NonNull TextView textTitle, @NonNull TextView textAuthor, @NonNull TextView buttonPublish) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.textPublishStatus = textPublishStatus;
    this.textTitle = textTitle;
    this.textAuthor = textAuthor;
    this.buttonPublish = buttonPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailConvertedWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailConvertedWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, because attachToRoot is false. When
    // attachToParent is true the root is added explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_order_detail_converted_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailConvertedWorkBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break out of missingId it holds the id that failed,
    // such as text_author when only that view is missing.
    int id;
    missingId: {
      // Lookups search the root's descendants, and each must succeed before the next one runs.
      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.text_publish_status;
      TextView textPublishStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPublishStatus == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_author;
      TextView textAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.button_publish;
      TextView buttonPublish = ViewBindings.findChildViewById(rootView, id);
      if (buttonPublish == null) {
        break missingId;
      }

      // All five children were found. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ViewOrderDetailConvertedWorkBinding((LinearLayout) rootView, imageCover, textPublishStatus, textTitle, textAuthor, buttonPublish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
