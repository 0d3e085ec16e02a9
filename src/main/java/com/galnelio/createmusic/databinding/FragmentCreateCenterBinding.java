/*
 * Inflates or binds fragment_create_center and exposes four required children, an
 * AppCompatImageView, a plain View, a TabLayout and a ViewPager2, along with the root held as a
 * View. Both inflate overloads reach bind, which looks the four ids up in field order and throws a
 * NullPointerException naming the first one absent. The object holds only these final references.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_create_center.
 */
public final class FragmentCreateCenterBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView maskImage;

  /**
   * Declared as plain View, so any widget class carrying this id passes the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentCreateCenterBinding(@NonNull View rootView, @NonNull AppCompatImageView maskImage, @NonNull View statusBar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.maskImage = maskImage;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_create_center, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateCenterBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failing view: if status_bar is absent, it is reported and
    // tab_layout and view_pager are never searched.
    missingId: {
      id = R.id.mask_image;
      AppCompatImageView maskImage = ViewBindings.findChildViewById(rootView, id);
      if (maskImage == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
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

      // The root is stored uncast, so any root class is accepted.
      return new FragmentCreateCenterBinding(rootView, maskImage, statusBar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
