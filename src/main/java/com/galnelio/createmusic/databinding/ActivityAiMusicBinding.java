/*
 * Binds the activity_ai_music layout: inflate builds the tree, and bind collects a frame layout, a
 * progress bar, a tab layout, a text view, bottom and loading views, a pager, a status-bar view
 * and a title bar by id. The root serves twice, as rootView and as contentLayout, and the text
 * view and frame layout are each reachable through a second field name as well. Any missing id
 * ends bind with a NullPointerException that names it.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicBottomView;
import com.galnelio.createmusic.createcenter.view.AiMusicLoadingView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityAiMusicBinding implements ViewBinding {
  /** The textView view, under the name the code uses. */
  @NonNull
  public final AppCompatTextView tvExchangeModel;

  /** The frameLayout view, under the name the code uses. */
  @NonNull
  public final FrameLayout layoutProgressBar;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AiMusicBottomView bottomView;

  @NonNull
  public final AiMusicLoadingView loadingView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View divider;

  @NonNull
  public final TitleBarView titleBar;

  public ActivityAiMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameLayout,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView textView, @NonNull AiMusicBottomView bottomView,
      @NonNull AiMusicLoadingView loadingView, @NonNull ViewPager2 viewPager, @NonNull View divider,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.bottomView = bottomView;
    this.loadingView = loadingView;
    this.viewPager = viewPager;
    this.divider = divider;
    this.titleBar = titleBar;
    // tvExchangeModel and layoutProgressBar are extra references to textView and frameLayout, so
    // each pair of names reaches one widget.
    this.tvExchangeModel = textView;
    this.layoutProgressBar = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because the root is added to it right
    // after inflating.
    View root = inflater.inflate(R.layout.activity_ai_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // contentLayout is the root itself, cast rather than looked up, so it can never be the
      // missing view; a root that is not a ConstraintLayout throws ClassCastException here, before
      // any id lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The text view is looked up under music_text_view, an id that differs from its field name.
      id = R.id.music_text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      AiMusicBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AiMusicLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The view with id status_bar is stored as divider.
      id = R.id.status_bar;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The title bar is found under title_view, whereas the other bindings here look it up as
      // title_bar.
      id = R.id.title_view;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same object, so either field reaches the root.
      return new ActivityAiMusicBinding((ConstraintLayout) rootView, contentLayout, frameLayout,
          progressBar, tabLayout, textView, bottomView, loadingView, viewPager, divider, titleBar);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
