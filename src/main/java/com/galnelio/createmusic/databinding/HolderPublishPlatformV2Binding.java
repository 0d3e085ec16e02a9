/*
 * Gives typed access to the five child views of holder_publish_platform_v2 under a LinearLayout
 * root: two images, two texts and a nested LinearLayout. The inflate overloads hand the new tree
 * to bind. bind resolves each child by id in declaration order and throws on the first gap, and
 * the constructor just stores the results.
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

/** Binding for holder_publish_platform_v2. */
public final class HolderPublishPlatformV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final ImageView status;

  /**
   * Parameters follow field order. icon and status share the ImageView type, and title and
   * textPrice share TextView, so swapping either pair still compiles.
   */
  public HolderPublishPlatformV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull LinearLayout layoutPrice, @NonNull TextView textPrice, @NonNull ImageView status) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.layoutPrice = layoutPrice;
    this.textPrice = textPrice;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPublishPlatformV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPublishPlatformV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root suitable layout params. addView
    // then attaches it only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_publish_platform_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderPublishPlatformV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bind searches only below rootView, so the same short ids used in other layouts do not
      // interfere with these lookups.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The layout's root must be a LinearLayout for
      // the cast.
      return new HolderPublishPlatformV2Binding((LinearLayout) rootView, icon, title, layoutPrice, textPrice, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
