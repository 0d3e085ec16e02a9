/*
 * Gives typed access to the views of activity_select_lyric_by_accompany: a title bar, a header, a
 * ViewPager2 and three AppCompatTextView actions. Every inflate call ends in bind, which resolves
 * the six ids one at a time. At the first id not found it jumps out of the labeled block, so the
 * shared id variable still holds that id for the exception. Callers read the public final fields
 * after construction, and the binding never changes them.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.song.view.AccompanyLyricCreatingHeaderView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_select_lyric_by_accompany: pick a recommended lyric for an accompaniment, then sing or compose.
 */
public final class ActivitySelectLyricByAccompanyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AccompanyLyricCreatingHeaderView headerView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatTextView textFreeSing;

  @NonNull
  public final AppCompatTextView textCreateSing;

  @NonNull
  public final AppCompatTextView textCreateMusic;

  /**
   * Parameter order here must match the argument order in bind. The three text views share a type,
   * so swapping them would still compile and silently assign the wrong fields.
   */
  public ActivitySelectLyricByAccompanyBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull AccompanyLyricCreatingHeaderView headerView, @NonNull ViewPager2 viewPager, @NonNull AppCompatTextView textFreeSing, @NonNull AppCompatTextView textCreateSing, @NonNull AppCompatTextView textCreateMusic) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.headerView = headerView;
    this.viewPager = viewPager;
    this.textFreeSing = textFreeSing;
    this.textCreateSing = textCreateSing;
    this.textCreateMusic = textCreateMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLyricByAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params from any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLyricByAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_lyric_by_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLyricByAccompanyBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, and its value at the break is what the error message
    // reports. For example, if the first four views exist but text_create_sing does not, the
    // message names text_create_sing.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.header_view;
      AccompanyLyricCreatingHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.text_free_sing;
      AppCompatTextView textFreeSing = ViewBindings.findChildViewById(rootView, id);
      if (textFreeSing == null) {
        break missingId;
      }

      id = R.id.text_create_sing;
      AppCompatTextView textCreateSing = ViewBindings.findChildViewById(rootView, id);
      if (textCreateSing == null) {
        break missingId;
      }

      id = R.id.text_create_music;
      AppCompatTextView textCreateMusic = ViewBindings.findChildViewById(rootView, id);
      if (textCreateMusic == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another type fails here
      // with a ClassCastException rather than with the missing-view error.
      return new ActivitySelectLyricByAccompanyBinding((LinearLayout) rootView, titleBar, headerView, viewPager, textFreeSing, textCreateSing, textCreateMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
