/*
 * Gives typed access to the views of the dialog_progress layout: a PublishProgressView, a message
 * TextView and a cancel TextView below a LinearLayout root. Both inflate methods build the view
 * tree and hand it to bind, and bind can also be called directly on a tree inflated elsewhere.
 * bind looks up the children in a fixed order and stops with a NullPointerException naming the
 * first one it cannot find, so an instance exists only when all three views were found.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.publishweight.PublishProgressView;

/** Binding for dialog_progress. */
public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PublishProgressView progressView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView btnCancel;

  public DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull PublishProgressView progressView, @NonNull TextView tvMessage, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.tvMessage = tvMessage;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching is done afterwards with addView, which throws if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_view;
      PublishProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new DialogProgressBinding((LinearLayout) rootView, progressView, tvMessage, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
