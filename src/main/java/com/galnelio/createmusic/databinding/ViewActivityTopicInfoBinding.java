/*
 * Binds the view_activity_topic_info layout, a ConstraintLayout holding time, description and
 * action text views. Callers either inflate it through one of the inflate overloads or wrap an
 * existing view with bind. On both paths, bind builds the binding only when all three views are
 * present and throws otherwise.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Each field refers to a view inside rootView. Nothing here sets text or listeners, so filling
 * them is up to whoever holds the binding.
 */
public final class ViewActivityTopicInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textAction;

  public ViewActivityTopicInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textTime, @NonNull TextView textDescription, @NonNull TextView textAction) {
    this.rootView = rootView;
    this.textTime = textTime;
    this.textDescription = textDescription;
    this.textAction = textAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityTopicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityTopicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_activity_topic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable sits outside the labeled block, so its last value survives the break and can
   * be turned into the full resource name for the exception. When only text_action is missing, the
   * message names text_action.
   */
  @NonNull
  public static ViewActivityTopicInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_action;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      return new ViewActivityTopicInfoBinding((ConstraintLayout) rootView, textTime, textDescription, textAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
