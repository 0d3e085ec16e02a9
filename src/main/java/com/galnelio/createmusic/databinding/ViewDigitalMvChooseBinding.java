/*
 * Holds direct references to the content, add and close image views of view_digital_mv_choose so
 * callers skip repeated lookups. Both inflate overloads build the view tree and pass it to bind,
 * which resolves the three children in order and constructs the binding. bind also works on its
 * own for a tree inflated elsewhere.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_digital_mv_choose: a picked picture (or the add sign) with its remove button.
 */
public final class ViewDigitalMvChooseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivClose;

  public ViewDigitalMvChooseBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivContent, @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDigitalMvChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDigitalMvChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params. parent must
    // therefore be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.view_digital_mv_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDigitalMvChooseBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, break leaves id holding that child's id, so the error names the
    // first missing view. For example, iv_add is reported when it is the only one absent.
    missingId: {
      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout.
      return new ViewDigitalMvChooseBinding((ConstraintLayout) rootView, ivContent, ivAdd, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
