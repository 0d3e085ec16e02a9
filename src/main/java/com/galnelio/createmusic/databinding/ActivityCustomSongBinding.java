/*
 * Turns an inflated activity_custom_song tree into one object that holds the root and seven typed
 * child views. inflate builds the tree from the layout and passes its root to bind. bind looks up
 * the title bar, creator, input, products, description, cases and pay bar ids in that order. It
 * stops at the first id it cannot find and reports it, so a partial binding never exists. The
 * fields are final and public, so callers read the views directly and cannot swap them later.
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
import com.galnelio.createmusic.common.view.CommonPayBottomView;
import com.galnelio.createmusic.createcenter.view.CustomMusicCasesView;
import com.galnelio.createmusic.createcenter.view.CustomMusicCreatorView;
import com.galnelio.createmusic.createcenter.view.CustomMusicDescriptionView;
import com.galnelio.createmusic.createcenter.view.CustomMusicInputView;
import com.galnelio.createmusic.createcenter.view.CustomMusicProductsView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_custom_song: order a custom song (creator, materials, products, service text, cases, pay bar).
 */
public final class ActivityCustomSongBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; the seven child fields below are all found beneath
   * it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.title_bar and checked first in bind, so a layout missing several ids reports
   * this one before any other.
   */
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final CustomMusicCreatorView customMusicCreatorView;

  @NonNull
  public final CustomMusicInputView inputView;

  @NonNull
  public final CustomMusicProductsView productListView;

  @NonNull
  public final CustomMusicDescriptionView customMusicDescriptionView;

  @NonNull
  public final CustomMusicCasesView caseListView;

  @NonNull
  public final CommonPayBottomView payBottomView;

  /**
   * Takes the views as given, with no null or type checks. Building a binding this way skips the
   * guarantees that bind provides.
   */
  public ActivityCustomSongBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull CustomMusicCreatorView customMusicCreatorView, @NonNull CustomMusicInputView inputView, @NonNull CustomMusicProductsView productListView, @NonNull CustomMusicDescriptionView customMusicDescriptionView, @NonNull CustomMusicCasesView caseListView, @NonNull CommonPayBottomView payBottomView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.customMusicCreatorView = customMusicCreatorView;
    this.inputView = inputView;
    this.productListView = productListView;
    this.customMusicDescriptionView = customMusicDescriptionView;
    this.caseListView = caseListView;
    this.payBottomView = payBottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the result is not added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater, so the call returns the layout
    // root itself and not the parent that would result from attaching.
    View root = inflater.inflate(R.layout.activity_custom_song, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation and before bind. A null parent with attachToParent
      // true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSongBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with one break, and
    // no later lookup runs after it.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.custom_music_creator_view;
      CustomMusicCreatorView customMusicCreatorView = ViewBindings.findChildViewById(rootView, id);
      if (customMusicCreatorView == null) {
        break missingId;
      }

      id = R.id.input_view;
      CustomMusicInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.product_list_view;
      CustomMusicProductsView productListView = ViewBindings.findChildViewById(rootView, id);
      if (productListView == null) {
        break missingId;
      }

      id = R.id.custom_music_description_view;
      CustomMusicDescriptionView customMusicDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (customMusicDescriptionView == null) {
        break missingId;
      }

      id = R.id.case_list_view;
      CustomMusicCasesView caseListView = ViewBindings.findChildViewById(rootView, id);
      if (caseListView == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all seven views were found.
      id = R.id.pay_bottom_view;
      CommonPayBottomView payBottomView = ViewBindings.findChildViewById(rootView, id);
      if (payBottomView == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a LinearLayout; otherwise a
      // ClassCastException is thrown instead of the missing-id error.
      return new ActivityCustomSongBinding((LinearLayout) rootView, titleBar, customMusicCreatorView, inputView, productListView, customMusicDescriptionView, caseListView, payBottomView);
    }
    // Example: a tree that has title_bar but lacks custom_music_creator_view breaks on the second
    // lookup, and the message names custom_music_creator_view even if later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
