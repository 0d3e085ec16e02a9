/*
 * Binds view_gift_bag_item: a root ConstraintLayout holding a background LinearLayout, a gift
 * image, and title, expiry and count texts. These are plain framework widgets rather than
 * AppCompat ones. inflate makes the tree and hands it to bind. bind resolves the five children in
 * order and either builds the binding or throws, naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/** Binding for view_gift_bag_item. */
public final class ViewGiftBagItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Background container that bind requires like every other child; if it is absent, the whole
   * binding fails.
   */
  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final TextView numText;

  public ViewGiftBagItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutBg, @NonNull ImageView imgGift, @NonNull TextView titleText, @NonNull TextView expireText, @NonNull TextView numText) {
    this.rootView = rootView;
    this.layoutBg = layoutBg;
    this.imgGift = imgGift;
    this.titleText = titleText;
    this.expireText = expireText;
    this.numText = numText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftBagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item detached; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftBagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching is left to the addView below, which requires
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_gift_bag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftBagItemBinding bind(@NonNull View rootView) {
    int id;
    // If layout_bg and num_text are both missing, only layout_bg is reported. The first null exits
    // the block before later ids are assigned.
    missingId: {
      id = R.id.layout_bg;
      LinearLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.expire_text;
      TextView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }

      id = R.id.num_text;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ViewGiftBagItemBinding((ConstraintLayout) rootView, layoutBg, imgGift, titleText, expireText, numText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
