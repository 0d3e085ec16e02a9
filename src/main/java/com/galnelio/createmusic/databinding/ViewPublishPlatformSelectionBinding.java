/*
 * Binds the view_publish_platform_selection layout under a LinearLayout root: a title, a
 * RecyclerView list of platforms, a divider, and a summary row with its text. The inflate
 * overloads build the tree and go through bind, which looks up the five children in order and
 * throws on the first one that is absent. Every binding it returns therefore has all fields set.
 * The binding only holds references; it sets no adapter and no text.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/** Binding for view_publish_platform_selection. */
public final class ViewPublishPlatformSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView selectPlatformTitle;

  @NonNull
  public final RecyclerView platformList;

  /**
   * Typed as plain View, so the divider element can be any view class without a cast failing in
   * bind.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final TextView selectPlatformSummary;

  public ViewPublishPlatformSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView selectPlatformTitle, @NonNull RecyclerView platformList, @NonNull View viewDivider, @NonNull LinearLayout layoutSummary, @NonNull TextView selectPlatformSummary) {
    this.rootView = rootView;
    this.selectPlatformTitle = selectPlatformTitle;
    this.platformList = platformList;
    this.viewDivider = viewDivider;
    this.layoutSummary = layoutSummary;
    this.selectPlatformSummary = selectPlatformSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishPlatformSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishPlatformSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the addView below so that
    // root is the layout itself, and a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.view_publish_platform_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishPlatformSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_platform_title;
      TextView selectPlatformTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectPlatformTitle == null) {
        break missingId;
      }

      id = R.id.platform_list;
      // The result is cast to RecyclerView at this assignment, so a platform_list element of
      // another class throws ClassCastException here.
      RecyclerView platformList = ViewBindings.findChildViewById(rootView, id);
      if (platformList == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.layout_summary;
      LinearLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.select_platform_summary;
      TextView selectPlatformSummary = ViewBindings.findChildViewById(rootView, id);
      if (selectPlatformSummary == null) {
        break missingId;
      }

      return new ViewPublishPlatformSelectionBinding((LinearLayout) rootView, selectPlatformTitle, platformList, viewDivider, layoutSummary, selectPlatformSummary);
    }
    // If, say, layout_summary were missing, the break leaves id at layout_summary and
    // select_platform_summary is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
