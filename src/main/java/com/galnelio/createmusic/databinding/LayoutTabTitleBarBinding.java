/*
 * Binds the layout_tab_title_bar layout, exposing its TitleBarView and TabLayout as fields of a
 * binding whose root is a LinearLayout. inflate creates the tree and passes it to bind, which
 * finds both children or fails with the resource name of the first one it cannot find.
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
import com.galnelio.createmusic.weight.TitleBarView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for layout_tab_title_bar: a title bar with a tab row under it (included by screens with tabbed pages).
 */
public final class LayoutTabTitleBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TabLayout tabLayout;

  public LayoutTabTitleBarBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With parent null, the inflated root gets no layout params from a container. With a parent
   * given but attachToParent false, the caller must add the view itself.
   */
  @NonNull
  public static LayoutTabTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * title_bar is checked before tab_layout, so when both are absent the message names title_bar. A
   * root that is not a LinearLayout fails at the cast.
   */
  @NonNull
  public static LayoutTabTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new LayoutTabTitleBarBinding((LinearLayout) rootView, titleBar, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
