/*
 * Holds direct references to every view in the fragment_ai_music_custom_describe layout: a
 * LinearLayout root whose descendants include an EditText, two text buttons, a send icon, an
 * AiMusicLoadingView, a TabLayout and a ViewPager2. Callers either use an inflate overload, which
 * always ends in bind, or pass an already inflated root straight to bind. bind resolves the
 * children by id in a fixed order. It either returns an instance with every field set or throws,
 * so a returned binding never holds a null view.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicLoadingView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_ai_music_custom_describe.
 */
public final class FragmentAiMusicCustomDescribeBinding implements ViewBinding {
  /**
   * The same object bind received as its root, narrowed to LinearLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final AppCompatTextView btnClear;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AiMusicLoadingView optimizeLoading;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatTextView btnConfirm;

  /**
   * Stores each view as given and checks nothing itself; bind calls it only after every lookup has
   * found its view.
   */
  public FragmentAiMusicCustomDescribeBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull AppCompatTextView btnClear, @NonNull AppCompatImageView ivSend, @NonNull AiMusicLoadingView optimizeLoading, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull AppCompatTextView btnConfirm) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.btnClear = btnClear;
    this.ivSend = ivSend;
    this.optimizeLoading = optimizeLoading;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiMusicCustomDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicCustomDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent only supplies layout params; attaching separately
    // below means bind gets the layout's own root, not the parent the inflater would return if it
    // attached.
    View root = inflater.inflate(R.layout.fragment_ai_music_custom_describe, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id not found; rootView must also be a
   * LinearLayout, or the cast in the final step fails.
   */
  @NonNull
  public static FragmentAiMusicCustomDescribeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a null result breaks out of this block, id
    // still holds the resource that was missing.
    missingId: {
      id = R.id.et_content;
      // findChildViewById searches the descendants of rootView, never rootView itself, and returns
      // null when rootView is not a ViewGroup.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      AppCompatTextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.optimize_loading;
      AiMusicLoadingView optimizeLoading = ViewBindings.findChildViewById(rootView, id);
      if (optimizeLoading == null) {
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

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only when all seven lookups have found a view.
      return new FragmentAiMusicCustomDescribeBinding((LinearLayout) rootView, etContent, btnClear, ivSend, optimizeLoading, tabLayout, viewPager, btnConfirm);
    }
    // getResourceName turns the int into its full resource name, so a layout without the send icon
    // gives a message ending in id/iv_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
