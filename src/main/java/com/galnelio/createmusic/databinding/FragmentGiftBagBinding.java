/*
 * Inflates or binds fragment_gift_bag and exposes its LinearLayout root with two required
 * children, a GiftBagView and a GiftBagBottomView. inflate always ends in bind, which looks both
 * up by id and throws a NullPointerException naming the first absent one; otherwise it wraps them
 * in a binding whose fields never change.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.gift.view.GiftBagBottomView;
import com.galnelio.createmusic.gift.view.GiftBagView;

/** Binding for fragment_gift_bag. */
public final class FragmentGiftBagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GiftBagView giftListView;

  @NonNull
  public final GiftBagBottomView bottomView;

  /**
   * Stores the three references as given, without checks of its own.
   */
  public FragmentGiftBagBinding(@NonNull LinearLayout rootView, @NonNull GiftBagView giftListView, @NonNull GiftBagBottomView bottomView) {
    this.rootView = rootView;
    this.giftListView = giftListView;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root for bind.
    View root = inflater.inflate(R.layout.fragment_gift_bag, parent, false);
    // parent must not be null when attaching, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftBagBinding bind(@NonNull View rootView) {
    int id;
    // If gift_list_view is absent, id still holds it at the break and bottom_view is never
    // searched.
    missingId: {
      id = R.id.gift_list_view;
      GiftBagView giftListView = ViewBindings.findChildViewById(rootView, id);
      if (giftListView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      GiftBagBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new FragmentGiftBagBinding((LinearLayout) rootView, giftListView, bottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
