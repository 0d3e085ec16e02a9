/*
 * Binds the fragment_market layout: a LinearLayout root with a placeholder view, a market header,
 * an inner LinearLayout, a RecyclerView and a personal-accompaniment view. The inflate overloads
 * build the tree and pass its root to bind. bind looks up the five children in that order. It
 * either returns all of them in one binding or throws for the first one that is absent.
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
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.market.view.MarketHeaderView;
import com.galnelio.createmusic.market.view.MarketPersonalAccompanyView;

/** Binding for fragment_market. */
public final class FragmentMarketBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts any widget type carrying the placeholder id.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final MarketHeaderView viewHeader;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MarketPersonalAccompanyView viewPersonalAccompany;

  public FragmentMarketBinding(@NonNull LinearLayout rootView, @NonNull View placeholder, @NonNull MarketHeaderView viewHeader, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull MarketPersonalAccompanyView viewPersonalAccompany) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.viewHeader = viewHeader;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.viewPersonalAccompany = viewPersonalAccompany;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the code below does it. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if placeholder and view_header are both absent, the exception names
      // placeholder.
      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.view_header;
      MarketHeaderView viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_personal_accompany;
      MarketPersonalAccompanyView viewPersonalAccompany = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonalAccompany == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException otherwise, before the
      // constructor runs.
      return new FragmentMarketBinding((LinearLayout) rootView, placeholder, viewHeader, linearLayout, recyclerView, viewPersonalAccompany);
    }
    // Runs only after a break. id then holds the failed lookup, and getResourceName turns it into
    // the package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
