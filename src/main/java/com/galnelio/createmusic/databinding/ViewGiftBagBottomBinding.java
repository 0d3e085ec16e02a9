/*
 * Holds the view_gift_bag_bottom root and its single send-gift CTMSubmitButton. inflate builds the
 * tree and calls bind, which finds the button or throws naming text_send_gift.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.CTMSubmitButton;

/** Binding for view_gift_bag_bottom. */
public final class ViewGiftBagBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child bind checks; without it no binding is created.
   */
  @NonNull
  public final CTMSubmitButton textSendGift;

  public ViewGiftBagBottomBinding(@NonNull ConstraintLayout rootView, @NonNull CTMSubmitButton textSendGift) {
    this.rootView = rootView;
    this.textSendGift = textSendGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftBagBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftBagBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, the addView below does it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_gift_bag_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftBagBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_send_gift;
      CTMSubmitButton textSendGift = ViewBindings.findChildViewById(rootView, id);
      if (textSendGift == null) {
        break missingId;
      }

      // Casting the root requires the layout to start with a ConstraintLayout.
      return new ViewGiftBagBottomBinding((ConstraintLayout) rootView, textSendGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
