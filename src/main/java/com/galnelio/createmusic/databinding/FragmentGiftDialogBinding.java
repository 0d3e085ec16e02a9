/*
 * Inflates or binds fragment_gift_dialog and exposes its ConstraintLayout root plus five required
 * children: a GiftAnimView, a MaxHeightLinearLayout, a GiftUserListView, a TabLayout and a
 * ViewPager2. Both inflate overloads end in bind, which checks the ids in order and throws a
 * NullPointerException naming the first absent one. layoutParent is not a separate view but the
 * root itself, so rootView and layoutParent always hold the same object.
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
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.gift.view.GiftAnimView;
import com.galnelio.createmusic.gift.view.GiftUserListView;
import com.galnelio.createmusic.gift.view.MaxHeightLinearLayout;
import com.google.android.material.tabs.TabLayout;

/** Binding for fragment_gift_dialog. */
public final class FragmentGiftDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is filled from the root cast in bind, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final GiftAnimView giftAnimView;

  @NonNull
  public final MaxHeightLinearLayout maxHeightLayout;

  @NonNull
  public final GiftUserListView giftUserListView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes rootView and layoutParent as separate arguments, but bind always passes the same view
   * for both.
   */
  public FragmentGiftDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutParent, @NonNull GiftAnimView giftAnimView, @NonNull MaxHeightLinearLayout maxHeightLayout, @NonNull GiftUserListView giftUserListView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.giftAnimView = giftAnimView;
    this.maxHeightLayout = maxHeightLayout;
    this.giftUserListView = giftUserListView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_gift_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once rather than the missing-view NullPointerException.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      // From here each id is set before its lookup, so on a break id names the first view not
      // found, e.g. max_height_layout when gift_anim_view was found but it was not.
      id = R.id.gift_anim_view;
      GiftAnimView giftAnimView = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimView == null) {
        break missingId;
      }

      id = R.id.max_height_layout;
      MaxHeightLinearLayout maxHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxHeightLayout == null) {
        break missingId;
      }

      id = R.id.gift_user_list_view;
      GiftUserListView giftUserListView = ViewBindings.findChildViewById(rootView, id);
      if (giftUserListView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The second cast repeats the first on the same view, so it cannot fail once bind gets this
      // far.
      return new FragmentGiftDialogBinding((ConstraintLayout) rootView, layoutParent, giftAnimView, maxHeightLayout, giftUserListView, tabLayout, viewPager);
    }
    // Only reached by a break, so id is one of the five child ids, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
