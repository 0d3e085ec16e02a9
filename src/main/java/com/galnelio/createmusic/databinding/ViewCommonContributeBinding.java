/*
 * Binds view_common_contribute and exposes a question image, a times text and a SwitchCompat.
 * inflate builds the tree, and bind looks up the three children in order. bind constructs the
 * binding only when all are present; otherwise it throws a NullPointerException that names the
 * first missing ID. The same bind can be applied to a tree inflated by other means.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

public final class ViewCommonContributeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final TextView tvTimes;

  /**
   * Typed as SwitchCompat, so the switch_contribute view in the layout must be that class or a
   * subclass for the assignment from findChildViewById to succeed.
   */
  @NonNull
  public final SwitchCompat switchContribute;

  public ViewCommonContributeBinding(@NonNull View rootView, @NonNull ImageView ivQuestion, @NonNull TextView tvTimes, @NonNull SwitchCompat switchContribute) {
    this.rootView = rootView;
    this.ivQuestion = ivQuestion;
    this.tvTimes = tvTimes;
    this.switchContribute = switchContribute;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonContributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonContributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so root stays the inflated view rather than parent; a true
    // attachToParent is honored by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_common_contribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonContributeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.switch_contribute;
      SwitchCompat switchContribute = ViewBindings.findChildViewById(rootView, id);
      if (switchContribute == null) {
        break missingId;
      }

      return new ViewCommonContributeBinding((View) rootView, ivQuestion, tvTimes, switchContribute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
