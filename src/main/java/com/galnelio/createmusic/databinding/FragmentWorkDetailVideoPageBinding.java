/*
 * Holds the inflated video variant of the work detail page and references to its seventeen
 * required child views, covering the video player, badges, intro text, lyric, side services,
 * actions, author info and progress bar. Either inflate overload inflates the layout and passes
 * its root to bind. bind looks up each child in a fixed order and builds the binding only when all
 * are found; otherwise it throws at the first absent one. Every field is final and set once, so
 * one instance stays tied to one inflated hierarchy.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPlaybackProgressView;
import com.galnelio.createmusic.createcenter.view.AiMusicDetailLyricView;
import com.galnelio.createmusic.createcenter.view.AiMusicDetailSideActionsView;
import com.galnelio.createmusic.newexoplayer.CustomVideoPlayerView;
import com.galnelio.createmusic.work.view.WorkDetailActionsView;
import com.galnelio.createmusic.work.view.WorkDetailAuthorInfoView;

/**
 * Binding for fragment_work_detail_video_page.
 */
public final class FragmentWorkDetailVideoPageBinding implements ViewBinding {
  /**
   * Holds the layout's own root as inflated; bind stores it without a cast, so this binding makes
   * no demand on the root's class.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final CustomVideoPlayerView videoPlayerView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout layoutBadges;

  @NonNull
  public final AppCompatImageView imageGuarantee;

  @NonNull
  public final AppCompatImageView imageFeatured;

  @NonNull
  public final AppCompatImageView imagePublished;

  @NonNull
  public final LinearLayout layoutVideoIntro;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView nicknameView;

  @NonNull
  public final FrameLayout viewLyricClipContainer;

  @NonNull
  public final AiMusicDetailLyricView viewLyric;

  @NonNull
  public final AiMusicDetailSideActionsView viewServices;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies bind.
   */
  @NonNull
  public final View playToggleButton;

  @NonNull
  public final WorkDetailActionsView actionsView;

  @NonNull
  public final WorkDetailAuthorInfoView authorInfoView;

  @NonNull
  public final CommonPlaybackProgressView progressView;

  /**
   * Three parameters share the AppCompatImageView type and two share AppCompatTextView, so the
   * compiler cannot catch arguments passed in the wrong order; the call in bind must keep the
   * order of this signature.
   */
  public FragmentWorkDetailVideoPageBinding(@NonNull View rootView, @NonNull FrameLayout videoContainer, @NonNull CustomVideoPlayerView videoPlayerView, @NonNull ConstraintLayout contentContainer, @NonNull LinearLayout layoutBadges, @NonNull AppCompatImageView imageGuarantee, @NonNull AppCompatImageView imageFeatured, @NonNull AppCompatImageView imagePublished, @NonNull LinearLayout layoutVideoIntro, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView nicknameView, @NonNull FrameLayout viewLyricClipContainer, @NonNull AiMusicDetailLyricView viewLyric, @NonNull AiMusicDetailSideActionsView viewServices, @NonNull View playToggleButton, @NonNull WorkDetailActionsView actionsView, @NonNull WorkDetailAuthorInfoView authorInfoView, @NonNull CommonPlaybackProgressView progressView) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.videoPlayerView = videoPlayerView;
    this.contentContainer = contentContainer;
    this.layoutBadges = layoutBadges;
    this.imageGuarantee = imageGuarantee;
    this.imageFeatured = imageFeatured;
    this.imagePublished = imagePublished;
    this.layoutVideoIntro = layoutVideoIntro;
    this.titleView = titleView;
    this.nicknameView = nicknameView;
    this.viewLyricClipContainer = viewLyricClipContainer;
    this.viewLyric = viewLyric;
    this.viewServices = viewServices;
    this.playToggleButton = playToggleButton;
    this.actionsView = actionsView;
    this.authorInfoView = authorInfoView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkDetailVideoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkDetailVideoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives root layout params for parent's type
    // without adding it, so bind always receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.fragment_work_detail_video_page, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkDetailVideoPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id in id before the search, and any miss breaks out of this labeled
    // block; the exception below therefore names exactly the first view not found.
    missingId: {
      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      CustomVideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // For this layout, content_container must be a ConstraintLayout; a view of another class
      // under this id fails the assignment with ClassCastException instead of reaching the
      // missing-view path.
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.layout_badges;
      LinearLayout layoutBadges = ViewBindings.findChildViewById(rootView, id);
      if (layoutBadges == null) {
        break missingId;
      }

      id = R.id.image_guarantee;
      AppCompatImageView imageGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (imageGuarantee == null) {
        break missingId;
      }

      id = R.id.image_featured;
      AppCompatImageView imageFeatured = ViewBindings.findChildViewById(rootView, id);
      if (imageFeatured == null) {
        break missingId;
      }

      id = R.id.image_published;
      AppCompatImageView imagePublished = ViewBindings.findChildViewById(rootView, id);
      if (imagePublished == null) {
        break missingId;
      }

      id = R.id.layout_video_intro;
      LinearLayout layoutVideoIntro = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoIntro == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      AppCompatTextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.view_lyric_clip_container;
      FrameLayout viewLyricClipContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewLyricClipContainer == null) {
        break missingId;
      }

      id = R.id.view_lyric;
      AiMusicDetailLyricView viewLyric = ViewBindings.findChildViewById(rootView, id);
      if (viewLyric == null) {
        break missingId;
      }

      id = R.id.view_services;
      AiMusicDetailSideActionsView viewServices = ViewBindings.findChildViewById(rootView, id);
      if (viewServices == null) {
        break missingId;
      }

      id = R.id.play_toggle_button;
      // The target type is View, so this lookup can only fail by returning null, never by a class
      // mismatch.
      View playToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (playToggleButton == null) {
        break missingId;
      }

      id = R.id.actions_view;
      WorkDetailActionsView actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.author_info_view;
      WorkDetailAuthorInfoView authorInfoView = ViewBindings.findChildViewById(rootView, id);
      if (authorInfoView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CommonPlaybackProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed, so no field of the result is ever null.
      return new FragmentWorkDetailVideoPageBinding(rootView, videoContainer, videoPlayerView, contentContainer, layoutBadges, imageGuarantee, imageFeatured, imagePublished, layoutVideoIntro, titleView, nicknameView, viewLyricClipContainer, viewLyric, viewServices, playToggleButton, actionsView, authorInfoView, progressView);
    }
    // For example, if both view_lyric and progress_view were absent, the search would stop at
    // view_lyric, and only its full resource name would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
