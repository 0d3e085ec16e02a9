/*
 * Binds the hot-topic song screen: a LinearLayout root with a content view, a close icon, a
 * TabLayout over a ViewPager2, and a CreateAiMusicBottomView held as tabsyes. Inflating and
 * binding follow one path: inflate creates the tree unattached, optionally adds it to a parent,
 * then calls bind. bind resolves the five views by id in order and either returns a complete
 * holder or throws naming the first id it could not find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.CreateAiMusicBottomView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_create_ai_music_simple: write a song for a hot topic (simple / custom tabs, create bar).
 */
public final class ActivityCreateAiMusicSimpleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * contentView is typed as a plain View, so callers get no widget-specific methods from it
   * without a cast of their own.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final CreateAiMusicBottomView tabsyes;

  public ActivityCreateAiMusicSimpleBinding(@NonNull LinearLayout rootView, @NonNull View contentView, @NonNull AppCompatImageView ivClose, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull CreateAiMusicBottomView tabsyes) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.tabsyes = tabsyes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAiMusicSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAiMusicSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. Attaching happens separately below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_ai_music_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAiMusicSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content view, close icon, tab layout, pager, tabsyes. Because id is reassigned
    // before each one, a failure names exactly the view whose lookup returned null.
    missingId: {
      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tabsyes;
      CreateAiMusicBottomView tabsyes = ViewBindings.findChildViewById(rootView, id);
      if (tabsyes == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A different top element in the layout would throw
      // ClassCastException, not the missing-view exception below.
      return new ActivityCreateAiMusicSimpleBinding((LinearLayout) rootView, contentView, ivClose, tabLayout, viewPager, tabsyes);
    }
    // Only reachable by breaking out of the labeled block. id still holds the failed lookup's id,
    // which becomes a readable resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
