/*
 * Wraps the view_publish_license_user layout, exposing its label, identity and action text views
 * and the arrow image beneath a LinearLayout root. inflate builds the tree and defers to bind,
 * which resolves the four children in declaration order. bind constructs the binding only when all
 * four are present, so a binding made through it never holds a null child.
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

/** Binding for view_publish_license_user. */
public final class ViewPublishLicenseUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Stores the given views as they are, without checking that they belong to one tree. bind is the
   * path that takes all of them from under rootView.
   */
  public ViewPublishLicenseUserBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabel, @NonNull TextView tvIdentity, @NonNull TextView tvAction, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvIdentity = tvIdentity;
    this.tvAction = tvAction;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishLicenseUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishLicenseUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is attached, if asked, by addView after inflation, so the return value
    // stays the layout root. A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.view_publish_license_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishLicenseUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      return new ViewPublishLicenseUserBinding((LinearLayout) rootView, tvLabel, tvIdentity, tvAction, ivArrow);
    }
    // Runs only after a break. With four lookups, id holds whichever one first returned null, e.g.
    // tv_action when the label and identity views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
