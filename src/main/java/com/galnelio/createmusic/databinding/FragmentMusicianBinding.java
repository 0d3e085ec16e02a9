/*
 * Binds fragment_musician, a LinearLayout holding a TabLayout and a ViewPager2. inflate builds the
 * layout and hands the root to bind. bind finds the tab strip and then the pager, throws naming
 * the first absent one, and otherwise returns them together with the root.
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

/** Binding for fragment_musician. */
public final class FragmentMusicianBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpMusician;

  public FragmentMusicianBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 vpMusician) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpMusician = vpMusician;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while the inflater leaves attaching to the next
    // lines. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_musician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicianBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Looked up after tab_layout, so a layout lacking both views reports tab_layout. If only
      // vp_musician is absent, the message ends in ":id/vp_musician".
      id = R.id.vp_musician;
      ViewPager2 vpMusician = ViewBindings.findChildViewById(rootView, id);
      if (vpMusician == null) {
        break missingId;
      }

      return new FragmentMusicianBinding((LinearLayout) rootView, tabLayout, vpMusician);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
