/*
 * Binds the eight required child views of fragment_work_detail_container, including a cover image,
 * mask views, a video player, a tab layout and a ViewPager2, to final fields. inflate builds the
 * tree and delegates to bind, which resolves each ID in turn and then either builds the binding or
 * throws, naming the first ID it could not find. The root is kept as a plain View with no cast, so
 * the layout's top element may be of any type.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.newexoplayer.CustomVideoPlayerView;
import com.galnelio.createmusic.weight.TitleBarTabLayoutView;

/**
 * Binding for fragment_work_detail_container.
 */
public final class FragmentWorkDetailContainerBinding implements ViewBinding {
  /**
   * Typed as View because bind stores its argument directly. getRoot therefore promises nothing
   * more specific than View.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView imgCoverBg;

  @NonNull
  public final View viewBgMask;

  @NonNull
  public final CustomVideoPlayerView viewVideoPlayer;

  @NonNull
  public final View shadowView;

  @NonNull
  public final View bottomMask;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TitleBarTabLayoutView tabLayout;

  @NonNull
  public final ViewPager2 contentPager;

  /**
   * Only stores references and makes no null checks, so direct callers must pass every view
   * non-null themselves.
   */
  public FragmentWorkDetailContainerBinding(@NonNull View rootView, @NonNull AppCompatImageView imgCoverBg, @NonNull View viewBgMask, @NonNull CustomVideoPlayerView viewVideoPlayer, @NonNull View shadowView, @NonNull View bottomMask, @NonNull View overlayView, @NonNull TitleBarTabLayoutView tabLayout, @NonNull ViewPager2 contentPager) {
    this.rootView = rootView;
    this.imgCoverBg = imgCoverBg;
    this.viewBgMask = viewBgMask;
    this.viewVideoPlayer = viewVideoPlayer;
    this.shadowView = shadowView;
    this.bottomMask = bottomMask;
    this.overlayView = overlayView;
    this.tabLayout = tabLayout;
    this.contentPager = contentPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and the parent only supplies layout params.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_work_detail_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkDetailContainerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. On a null result the break leaves it pointing at the
    // missing view, so the message below names exactly that one.
    int id;
    missingId: {
      id = R.id.img_cover_bg;
      AppCompatImageView imgCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverBg == null) {
        break missingId;
      }

      id = R.id.view_bg_mask;
      View viewBgMask = ViewBindings.findChildViewById(rootView, id);
      if (viewBgMask == null) {
        break missingId;
      }

      id = R.id.view_video_player;
      CustomVideoPlayerView viewVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoPlayer == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.bottom_mask;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TitleBarTabLayoutView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.content_pager;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, so every constructor argument is
      // non-null here.
      return new FragmentWorkDetailContainerBinding(rootView, imgCoverBg, viewBgMask, viewVideoPlayer, shadowView, bottomMask, overlayView, tabLayout, contentPager);
    }
    // Turns the numeric ID into its package:type/entry name. A missing tabLayout, for example,
    // gives a message ending in package:id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, inside bind, surfaces a missing view right away instead of as a null field
    // used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
