/*
 * Inflates or binds fragment_gift_content and exposes its LinearLayout root with two required
 * children, a GiftContentView and a GiftBottomView. The inflate overloads hand the root to bind,
 * which finds both by id in order and throws a NullPointerException naming the first one not
 * found; otherwise it builds a binding whose fields are final.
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
import com.galnelio.createmusic.gift.view.GiftBottomView;
import com.galnelio.createmusic.gift.view.GiftContentView;

/** Binding for fragment_gift_content. */
public final class FragmentGiftContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GiftContentView giftContentView;

  @NonNull
  public final GiftBottomView giftBottomView;

  /**
   * Keeps the references as passed; bind does all the lookups that make them non-null.
   */
  public FragmentGiftContentBinding(@NonNull LinearLayout rootView, @NonNull GiftContentView giftContentView, @NonNull GiftBottomView giftBottomView) {
    this.rootView = rootView;
    this.giftContentView = giftContentView;
    this.giftBottomView = giftBottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's root; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.fragment_gift_content, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports gift_content_view if it is missing and
    // skips gift_bottom_view.
    missingId: {
      id = R.id.gift_content_view;
      GiftContentView giftContentView = ViewBindings.findChildViewById(rootView, id);
      if (giftContentView == null) {
        break missingId;
      }

      id = R.id.gift_bottom_view;
      GiftBottomView giftBottomView = ViewBindings.findChildViewById(rootView, id);
      if (giftBottomView == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another class fails only after both
      // children are found.
      return new FragmentGiftContentBinding((LinearLayout) rootView, giftContentView, giftBottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
