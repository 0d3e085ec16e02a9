/*
 * Gives access to the dialog_task_center_describe layout's LinearLayout root and its two
 * AppCompatTextViews, tvContent and tvGotIt. inflate builds the tree, and bind resolves both
 * children, throwing a NullPointerException that names the first one not found.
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

/**
 * Binding for dialog_task_center_describe.
 */
public final class DialogTaskCenterDescribeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvGotIt;

  public DialogTaskCenterDescribeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvGotIt) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvGotIt = tvGotIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without parent layout parameters.
   */
  @NonNull
  public static DialogTaskCenterDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskCenterDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_task_center_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskCenterDescribeBinding bind(@NonNull View rootView) {
    int id;
    // A missing tv_content breaks out at once, so tv_got_it is never looked up and the message
    // names tv_content. A missing tv_got_it is reported only when tv_content exists.
    missingId: {
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      AppCompatTextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      // bind expects the root of this layout. A root of another type fails here with
      // ClassCastException.
      return new DialogTaskCenterDescribeBinding((LinearLayout) rootView, tvContent, tvGotIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
