/*
 * Binds the style description editor: a root LinearLayout with a status bar spacer, an included
 * tab title bar and a ViewPager2. inflate loads the layout and calls bind. bind finds each child
 * by id in order, wraps the included title bar in its own LayoutTabTitleBarBinding, and throws
 * naming the first missing id. The nested binding lets callers reach the title bar's inner views
 * through tabTitleBar.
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

/**
 * Binding for activity_ai_music_lyric_describe: the music style description editor (custom / template tabs).
 */
public final class ActivityAiMusicLyricDescribeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  /**
   * A nested binding, not a view; its root is the view found under tab_title_bar.
   */
  @NonNull
  public final LayoutTabTitleBarBinding tabTitleBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityAiMusicLyricDescribeBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull LayoutTabTitleBarBinding tabTitleBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.tabTitleBar = tabTitleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicLyricDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes yield no LayoutParams until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicLyricDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_music_lyric_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicLyricDescribeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tab_title_bar;
      // The included layout is first found as a plain View, so that a missing include reports
      // tab_title_bar through the same break as the other views.
      View tabTitleBar_ = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleBar_ == null) {
        break missingId;
      }
      // The found view is passed to LayoutTabTitleBarBinding.bind, which builds the typed binding
      // for the included layout.
      LayoutTabTitleBarBinding tabTitleBar = LayoutTabTitleBarBinding.bind(tabTitleBar_);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a LinearLayout for the
      // cast.
      return new ActivityAiMusicLyricDescribeBinding((LinearLayout) rootView, statusBarView, tabTitleBar, viewPager);
    }
    // getResourceName turns the missing id into text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
