/*
 * Holds typed references to the two views of one inflated activity_ai_flaws_select_work layout,
 * the tab row and the pager. inflate creates the layout and passes it to bind, which returns an
 * instance only when both views are found and otherwise throws naming the absent one.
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
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_ai_flaws_select_work.
 */
public final class ActivityAiFlawsSelectWorkBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout must have one at the top.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tlLayout;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Stores the three references as given with no check.
   */
  public ActivityAiFlawsSelectWorkBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlLayout, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.tlLayout = tlLayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiFlawsSelectWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFlawsSelectWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ai_flaws_select_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiFlawsSelectWorkBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, which names the missing view after a break.
    int id;
    missingId: {
      id = R.id.tl_layout;
      TabLayout tlLayout = ViewBindings.findChildViewById(rootView, id);
      if (tlLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new ActivityAiFlawsSelectWorkBinding((LinearLayout) rootView, tlLayout, vp);
    }
    // The message carries the full resource name, such as com.galnelio.createmusic:id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
