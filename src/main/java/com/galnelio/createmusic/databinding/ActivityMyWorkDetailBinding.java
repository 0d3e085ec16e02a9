/*
 * Binds the work detail screen: a main frame, an image background, a video background, a content
 * frame, a pager and a title view. inflate builds the tree from activity_my_work_detail and sends
 * it to bind. bind looks up all six by id beneath the root and throws for the first one missing.
 * The root is stored as a plain View, so this binding does not depend on the layout's root class.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.MusicDetailBackgroundView;
import com.galnelio.createmusic.newexoplayer.CustomVideoPlayerView;
import com.galnelio.createmusic.work.view.WorkDetailTitleView;

/**
 * Binding for activity_my_work_detail.
 */
public final class ActivityMyWorkDetailBinding implements ViewBinding {
  /**
   * Plain View type, so bind never casts the root; however, a root that is not a ViewGroup has no
   * children, and the first lookup then fails.
   */
  @NonNull
  public final View rootView;

  /**
   * Found by id among the root's descendants, so it is a different view from rootView.
   */
  @NonNull
  public final FrameLayout main;

  /**
   * The image and video backgrounds are separate views and must both be present; which one is
   * shown is decided outside this binding.
   */
  @NonNull
  public final MusicDetailBackgroundView imageBackground;

  @NonNull
  public final CustomVideoPlayerView videoBackground;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final WorkDetailTitleView titleView;

  public ActivityMyWorkDetailBinding(@NonNull View rootView, @NonNull FrameLayout main, @NonNull MusicDetailBackgroundView imageBackground, @NonNull CustomVideoPlayerView videoBackground, @NonNull FrameLayout contentView, @NonNull ViewPager2 viewPager, @NonNull WorkDetailTitleView titleView) {
    this.rootView = rootView;
    this.main = main;
    this.imageBackground = imageBackground;
    this.videoBackground = videoBackground;
    this.contentView = contentView;
    this.viewPager = viewPager;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; adding to it happens below, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWorkDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the error names the first absent view in lookup order.
    int id;
    missingId: {
      id = R.id.main;
      FrameLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.image_background;
      MusicDetailBackgroundView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.video_background;
      CustomVideoPlayerView videoBackground = ViewBindings.findChildViewById(rootView, id);
      if (videoBackground == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.title_view;
      WorkDetailTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is passed unchanged because the field accepts any View.
      return new ActivityMyWorkDetailBinding(rootView, main, imageBackground, videoBackground, contentView, viewPager, titleView);
    }
    // A missing title view, for example, produces a message ending in id/title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
