/*
 * Binds fragment_my_work_playback: a root of unspecified View type holding badges, a live review
 * panel, a lyric container with a lyric view and a video lyric text, a services view, an included
 * promote guide, action and author views, and playback progress and controls. Both inflate
 * overloads funnel into bind. bind resolves the eleven children in order and wraps the included
 * promote_guide tree in its own ViewMyWorkDetailPromoteGuideBinding, so callers reach that section
 * through promoteGuide. Any missing view stops binding with an exception that names it.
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
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicLiveReviewView;
import com.galnelio.createmusic.work.view.MyWorkDetailLyricView;
import com.galnelio.createmusic.work.view.MyWorkDetailPlaybackControlsView;
import com.galnelio.createmusic.work.view.MyWorkDetailPlaybackProgressView;
import com.galnelio.createmusic.work.view.MyWorkDetailServicesView;
import com.galnelio.createmusic.work.view.WorkDetailActionsView;
import com.galnelio.createmusic.work.view.WorkDetailAuthorInfoView;
import com.galnelio.createmusic.work.view.WorkDetailBadgesView;

/**
 * Binding for fragment_my_work_playback.
 */
public final class FragmentMyWorkPlaybackBinding implements ViewBinding {
  /**
   * Typed as plain View rather than a layout class, so getRoot returns the root unchanged and bind
   * needs no cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final WorkDetailBadgesView viewBadges;

  @NonNull
  public final AiMusicLiveReviewView viewLiveReview;

  @NonNull
  public final FrameLayout lyricContainer;

  @NonNull
  public final MyWorkDetailLyricView viewLyric;

  @NonNull
  public final AppCompatTextView textVideoLyric;

  @NonNull
  public final MyWorkDetailServicesView viewServices;

  /**
   * A nested binding rather than a view: the included layout's children are reached through this
   * object.
   */
  @NonNull
  public final ViewMyWorkDetailPromoteGuideBinding promoteGuide;

  @NonNull
  public final WorkDetailActionsView actionView;

  @NonNull
  public final WorkDetailAuthorInfoView authorInfoView;

  @NonNull
  public final MyWorkDetailPlaybackProgressView playbackProgress;

  @NonNull
  public final MyWorkDetailPlaybackControlsView playbackControls;

  /**
   * Every reference is stored as given; nothing here checks that promoteGuide was bound from a
   * child of rootView.
   */
  public FragmentMyWorkPlaybackBinding(@NonNull View rootView, @NonNull WorkDetailBadgesView viewBadges, @NonNull AiMusicLiveReviewView viewLiveReview, @NonNull FrameLayout lyricContainer, @NonNull MyWorkDetailLyricView viewLyric, @NonNull AppCompatTextView textVideoLyric, @NonNull MyWorkDetailServicesView viewServices, @NonNull ViewMyWorkDetailPromoteGuideBinding promoteGuide, @NonNull WorkDetailActionsView actionView, @NonNull WorkDetailAuthorInfoView authorInfoView, @NonNull MyWorkDetailPlaybackProgressView playbackProgress, @NonNull MyWorkDetailPlaybackControlsView playbackControls) {
    this.rootView = rootView;
    this.viewBadges = viewBadges;
    this.viewLiveReview = viewLiveReview;
    this.lyricContainer = lyricContainer;
    this.viewLyric = viewLyric;
    this.textVideoLyric = textVideoLyric;
    this.viewServices = viewServices;
    this.promoteGuide = promoteGuide;
    this.actionView = actionView;
    this.authorInfoView = authorInfoView;
    this.playbackProgress = playbackProgress;
    this.playbackControls = playbackControls;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyWorkPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyWorkPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent sizes the root for it, while attachment is handled separately just after.
    View root = inflater.inflate(R.layout.fragment_my_work_playback, parent, false);
    // The addView call below needs a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyWorkPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the exception after this block always names the first
    // absent view among the eleven.
    missingId: {
      id = R.id.view_badges;
      WorkDetailBadgesView viewBadges = ViewBindings.findChildViewById(rootView, id);
      if (viewBadges == null) {
        break missingId;
      }

      id = R.id.view_live_review;
      AiMusicLiveReviewView viewLiveReview = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveReview == null) {
        break missingId;
      }

      // The lyric container and the lyric view inside it are looked up separately, both from the
      // root, and each must exist.
      id = R.id.lyric_container;
      FrameLayout lyricContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyricContainer == null) {
        break missingId;
      }

      id = R.id.view_lyric;
      MyWorkDetailLyricView viewLyric = ViewBindings.findChildViewById(rootView, id);
      if (viewLyric == null) {
        break missingId;
      }

      id = R.id.text_video_lyric;
      AppCompatTextView textVideoLyric = ViewBindings.findChildViewById(rootView, id);
      if (textVideoLyric == null) {
        break missingId;
      }

      id = R.id.view_services;
      MyWorkDetailServicesView viewServices = ViewBindings.findChildViewById(rootView, id);
      if (viewServices == null) {
        break missingId;
      }

      id = R.id.promote_guide;
      // The include is first found as a plain View, because its root type is decided by the
      // included layout, not by this binding.
      View promoteGuide_ = ViewBindings.findChildViewById(rootView, id);
      if (promoteGuide_ == null) {
        break missingId;
      }
      // Binding the included tree happens before action_view is searched, so a failure inside the
      // nested bind is thrown from there and the lookups that follow never run.
      ViewMyWorkDetailPromoteGuideBinding promoteGuide = ViewMyWorkDetailPromoteGuideBinding.bind(promoteGuide_);

      id = R.id.action_view;
      WorkDetailActionsView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.author_info_view;
      WorkDetailAuthorInfoView authorInfoView = ViewBindings.findChildViewById(rootView, id);
      if (authorInfoView == null) {
        break missingId;
      }

      id = R.id.playback_progress;
      MyWorkDetailPlaybackProgressView playbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (playbackProgress == null) {
        break missingId;
      }

      id = R.id.playback_controls;
      MyWorkDetailPlaybackControlsView playbackControls = ViewBindings.findChildViewById(rootView, id);
      if (playbackControls == null) {
        break missingId;
      }

      // No cast is needed, because the root field is a plain View, so any root type is accepted
      // here.
      return new FragmentMyWorkPlaybackBinding(rootView, viewBadges, viewLiveReview, lyricContainer, viewLyric, textVideoLyric, viewServices, promoteGuide, actionView, authorInfoView, playbackProgress, playbackControls);
    }
    // Runs only after a break and converts the failing id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
