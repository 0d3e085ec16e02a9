/*
 * Gives typed, final references to the seven views of the activity_search_all layout: a header, a
 * history view, a hint list, and a result container holding a tab strip and a pager. Both inflate
 * overloads end in bind, which resolves six views by id in declaration order. It constructs the
 * binding only if every lookup succeeds and otherwise throws, naming the first missing id. Because
 * lookups search beneath the root, views inside layoutResult are bound directly rather than
 * through that container.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.view.SearchAllHeaderView;
import com.galnelio.createmusic.home.view.SearchHistoryView;
import com.google.android.material.tabs.TabLayout;

/**
 * Fields are final and assigned once, so a binding stays tied to the tree it was built from; a new
 * inflation needs a new binding.
 */
public final class ActivitySearchAllBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchAllHeaderView viewHeader;

  @NonNull
  public final SearchHistoryView viewSearchHistory;

  /**
   * A plain RecyclerView, so its adapter and layout manager are left for callers to set.
   */
  @NonNull
  public final RecyclerView recyclerViewHint;

  /**
   * Bound as its own field alongside tabLayout and viewPager, so callers can reach the container
   * and its contents independently.
   */
  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigns the views as given; null checks happen in bind before this is called.
   */
  public ActivitySearchAllBinding(@NonNull LinearLayout rootView, @NonNull SearchAllHeaderView viewHeader, @NonNull SearchHistoryView viewSearchHistory, @NonNull RecyclerView recyclerViewHint, @NonNull LinearLayout layoutResult, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewHeader = viewHeader;
    this.viewSearchHistory = viewSearchHistory;
    this.recyclerViewHint = recyclerViewHint;
    this.layoutResult = layoutResult;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root; when attachToParent is
    // true, addView attaches it afterwards.
    View root = inflater.inflate(R.layout.activity_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAllBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in field order, each recording its id first; a break leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.view_header;
      SearchAllHeaderView viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_search_history;
      SearchHistoryView viewSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view_hint;
      RecyclerView recyclerViewHint = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHint == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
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

      // All six views were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ActivitySearchAllBinding((LinearLayout) rootView, viewHeader, viewSearchHistory, recyclerViewHint, layoutResult, tabLayout, viewPager);
    }
    // getResourceName gives the full resource name, so the message shows an entry such as
    // id/view_pager rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
