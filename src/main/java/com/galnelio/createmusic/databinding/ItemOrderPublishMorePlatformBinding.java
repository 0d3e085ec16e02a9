/*
 * Binds the item_order_publish_more_platform layout: a FrameLayout container, two ImageViews and
 * two TextViews under a LinearLayout root. bind is the single point where views are resolved and
 * validated; both inflate overloads call it. It throws a NullPointerException naming the first
 * missing id, so a returned binding always has all five child views.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for item_order_publish_more_platform.
 */
public final class ItemOrderPublishMorePlatformBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as a FrameLayout, so the view under layout_platform must be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout layoutPlatform;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textPrice;

  /**
   * The constructor trusts its arguments; only bind checks that each view was found.
   */
  public ItemOrderPublishMorePlatformBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutPlatform, @NonNull ImageView imgIcon, @NonNull ImageView imageCheck, @NonNull TextView textTitle, @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.layoutPlatform = layoutPlatform;
    this.imgIcon = imgIcon;
    this.imageCheck = imageCheck;
    this.textTitle = textTitle;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderPublishMorePlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so no parent supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderPublishMorePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; adding the view by hand keeps the
    // returned View as this item's root.
    View root = inflater.inflate(R.layout.item_order_publish_more_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderPublishMorePlatformBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is layout_platform, img_icon, image_check, text_title, text_price; with both
      // image_check and text_price absent, the message names image_check.
      id = R.id.layout_platform;
      FrameLayout layoutPlatform = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlatform == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.image_check;
      ImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      // text_title is an id shared with other layouts in this package; here it is searched for
      // only below this item's root, so other items do not interfere.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      return new ItemOrderPublishMorePlatformBinding((LinearLayout) rootView, layoutPlatform, imgIcon, imageCheck, textTitle, textPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
