/*
 * Holds typed references to the views of one inflated activity_ai_custom_music_detail layout.
 * inflate creates the layout with the given parent for LayoutParams and then calls bind. bind
 * looks up eight required children by id in a fixed order and throws at the first one missing. The
 * object never changes after construction, and getRoot returns the top FrameLayout.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.TitleBarTabLayoutView;

/**
 * Binding for activity_ai_custom_music_detail: the two-tab AI custom music order screen (lyric / theme), price and order button.
 */
public final class ActivityAiCustomMusicDetailBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's outermost element must be a FrameLayout or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final TitleBarTabLayoutView titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final AppCompatTextView tvCustom;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final FrameLayout layoutProgressBar;

  /**
   * Arguments must follow the field order bind uses; nothing here checks them.
   */
  public ActivityAiCustomMusicDetailBinding(@NonNull FrameLayout rootView, @NonNull View viewStatusBar, @NonNull TitleBarTabLayoutView titleBar, @NonNull ViewPager2 viewPager, @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvOriginalPrice, @NonNull AppCompatTextView tvCustom, @NonNull FrameLayout layoutLoading, @NonNull FrameLayout layoutProgressBar) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.tvPrice = tvPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvCustom = tvCustom;
    this.layoutLoading = layoutLoading;
    this.layoutProgressBar = layoutProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCustomMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCustomMusicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachToParent true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ai_custom_music_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCustomMusicDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is the missing one if the block is left early.
    int id;
    missingId: {
      id = R.id.view_status_bar;
      // Each result is assigned to its declared type, so a view of an unexpected class with this
      // id throws ClassCastException.
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarTabLayoutView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      AppCompatTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      AppCompatTextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_progress_bar;
      FrameLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      // Reached only when all eight views were found.
      return new ActivityAiCustomMusicDetailBinding((FrameLayout) rootView, viewStatusBar, titleBar, viewPager, tvPrice, tvOriginalPrice, tvCustom, layoutLoading, layoutProgressBar);
    }
    // The local may share the label's name because Java labels live in their own namespace; the
    // message carries the full resource name, such as com.galnelio.createmusic:id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
