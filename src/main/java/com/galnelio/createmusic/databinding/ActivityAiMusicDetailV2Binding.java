/*
 * Binds the AI song detail screen: a root FrameLayout with a background view, a title view, a
 * video container with its player, a ViewPager2 and a live review view. inflate loads the layout
 * and calls bind. bind finds the six children by id in a fixed order and either returns a complete
 * binding or throws naming the first missing id. Callers reach the views through these final
 * fields; the binding adds no behaviour of its own.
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
import com.galnelio.createmusic.newexoplayer.CustomVideoPlayerView;
import com.galnelio.createmusic.common.view.MusicDetailBackgroundView;
import com.galnelio.createmusic.createcenter.view.AiMusicDetailV2TitleView;
import com.galnelio.createmusic.createcenter.view.AiMusicLiveReviewView;

/**
 * Binding for activity_ai_music_detail_v2: the AI song detail (background, title tabs, pages, video, live review bubble).
 */
public final class ActivityAiMusicDetailV2Binding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts the supplied root to FrameLayout, so a different root
   * type fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MusicDetailBackgroundView backgroundView;

  @NonNull
  public final AiMusicDetailV2TitleView titleView;

  /**
   * videoContainer and viewVideoPlayer are each found from the root by their own id, so the
   * binding holds them independently of how the layout nests them.
   */
  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final CustomVideoPlayerView viewVideoPlayer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AiMusicLiveReviewView viewLiveReview;

  public ActivityAiMusicDetailV2Binding(@NonNull FrameLayout rootView, @NonNull MusicDetailBackgroundView backgroundView, @NonNull AiMusicDetailV2TitleView titleView, @NonNull FrameLayout videoContainer, @NonNull CustomVideoPlayerView viewVideoPlayer, @NonNull ViewPager2 pager, @NonNull AiMusicLiveReviewView viewLiveReview) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.titleView = titleView;
    this.videoContainer = videoContainer;
    this.viewVideoPlayer = viewVideoPlayer;
    this.pager = pager;
    this.viewLiveReview = viewLiveReview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root's layout_ attributes are not applied until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for LayoutParams. The manual addView below then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_music_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicDetailV2Binding bind(@NonNull View rootView) {
    int id;
    // A lookup that finds nothing breaks out of this block with id naming that view. For example,
    // a layout without view_live_review reports that id after the first five views are found.
    missingId: {
      id = R.id.background_view;
      MusicDetailBackgroundView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.title_view;
      AiMusicDetailV2TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.view_video_player;
      CustomVideoPlayerView viewVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoPlayer == null) {
        break missingId;
      }

      id = R.id.pager;
      // The result is cast to ViewPager2, so a view with this id but another class fails with
      // ClassCastException rather than the missing-view message.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.view_live_review;
      AiMusicLiveReviewView viewLiveReview = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveReview == null) {
        break missingId;
      }

      // Reached only when all six views were found, so the constructor receives no null.
      return new ActivityAiMusicDetailV2Binding((FrameLayout) rootView, backgroundView, titleView, videoContainer, viewVideoPlayer, pager, viewLiveReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into package:type/name text so the message identifies the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
