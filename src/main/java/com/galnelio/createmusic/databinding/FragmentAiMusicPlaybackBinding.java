/*
 * Exposes the views of fragment_ai_music_playback under a FrameLayout root: a player view, side
 * and tool action views, a loading view, a distribution view, a playback progress view, a bottom
 * actions view with its container, an image and a TextView. bind finds the ten children by id in a
 * fixed order, throws on the first one missing, and otherwise returns a fully set binding. The
 * constructor also gives the player, side actions and progress views a second field name each. The
 * inflate overloads create the tree and end in bind.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPlaybackProgressView;
import com.galnelio.createmusic.createcenter.view.AiMusicDetailBottomActionsView;
import com.galnelio.createmusic.createcenter.view.AiMusicDetailDistributionView;
import com.galnelio.createmusic.createcenter.view.AiMusicDetailPlayerView;
import com.galnelio.createmusic.createcenter.view.AiMusicDetailSideActionsView;
import com.galnelio.createmusic.createcenter.view.AiMusicDetailStreamingLoadingView;
import com.galnelio.createmusic.createcenter.view.AiMusicDetailToolActionsView;

/**
 * Binding for fragment_ai_music_playback.
 */
public final class FragmentAiMusicPlaybackBinding implements ViewBinding {
  /** The viewPlayer view, under the name the code uses. */
  @NonNull
  public final AiMusicDetailPlayerView viewVideoPlayer;

  /**
   * The root passed to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same instance as viewVideoPlayer; the constructor assigns both from one parameter.
   */
  @NonNull
  public final AiMusicDetailPlayerView viewPlayer;

  /**
   * Same instance as sideActions.
   */
  @NonNull
  public final AiMusicDetailSideActionsView viewSideActions;

  @NonNull
  public final AppCompatImageView ivPromotionGuide;

  @NonNull
  public final AiMusicDetailStreamingLoadingView viewLoading;

  @NonNull
  public final AiMusicDetailDistributionView viewDistribution;

  @NonNull
  public final AiMusicDetailToolActionsView viewToolActions;

  /**
   * Same instance as progress, and a CommonPlaybackProgressView rather than one of the
   * AiMusicDetail views around it.
   */
  @NonNull
  public final CommonPlaybackProgressView viewPlaybackProgress;

  /**
   * A container found by its own id; viewBottomActions is looked up directly from the root right
   * after it.
   */
  @NonNull
  public final LinearLayout layoutBottomActions;

  @NonNull
  public final AiMusicDetailBottomActionsView viewBottomActions;

  /**
   * A plain TextView looked up last in bind, so a layout missing it fails only after every other
   * view was found.
   */
  @NonNull
  public final TextView btnAction;

  /** The viewSideActions view, under another name the code uses. */
  @NonNull
  public final AiMusicDetailSideActionsView sideActions;

  /** The viewPlaybackProgress view, under another name the code uses. */
  @NonNull
  public final CommonPlaybackProgressView progress;

  /**
   * Takes ten views but sets thirteen view fields, because three aliases are copied from the
   * parameters at the end.
   */
  public FragmentAiMusicPlaybackBinding(@NonNull FrameLayout rootView, @NonNull AiMusicDetailPlayerView viewPlayer, @NonNull AiMusicDetailSideActionsView viewSideActions, @NonNull AppCompatImageView ivPromotionGuide, @NonNull AiMusicDetailStreamingLoadingView viewLoading, @NonNull AiMusicDetailDistributionView viewDistribution, @NonNull AiMusicDetailToolActionsView viewToolActions, @NonNull CommonPlaybackProgressView viewPlaybackProgress, @NonNull LinearLayout layoutBottomActions, @NonNull AiMusicDetailBottomActionsView viewBottomActions, @NonNull TextView btnAction) {
    this.rootView = rootView;
    this.viewPlayer = viewPlayer;
    this.viewSideActions = viewSideActions;
    this.ivPromotionGuide = ivPromotionGuide;
    this.viewLoading = viewLoading;
    this.viewDistribution = viewDistribution;
    this.viewToolActions = viewToolActions;
    this.viewPlaybackProgress = viewPlaybackProgress;
    this.layoutBottomActions = layoutBottomActions;
    this.viewBottomActions = viewBottomActions;
    this.btnAction = btnAction;
    // Each alias is set from the same parameter as its primary field, so the two names of each
    // pair always refer to one view.
    this.sideActions = viewSideActions;
    this.progress = viewPlaybackProgress;
    // The field declared before rootView is set last; declaration order does not matter, because
    // every final field is assigned here before the constructor returns.
    this.viewVideoPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiMusicPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always gets the FrameLayout root; attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_music_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all ten ids resolve under rootView, which must also be a
   * FrameLayout; otherwise it throws.
   */
  @NonNull
  public static FragmentAiMusicPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming the missing resource, so the
    // constructor is never reached.
    missingId: {
      // findChildViewById searches rootView's descendants, not rootView itself; it returns null if
      // rootView has no children to search.
      id = R.id.view_player;
      AiMusicDetailPlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      id = R.id.view_side_actions;
      AiMusicDetailSideActionsView viewSideActions = ViewBindings.findChildViewById(rootView, id);
      if (viewSideActions == null) {
        break missingId;
      }

      id = R.id.iv_promotion_guide;
      AppCompatImageView ivPromotionGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotionGuide == null) {
        break missingId;
      }

      id = R.id.view_loading;
      AiMusicDetailStreamingLoadingView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_distribution;
      AiMusicDetailDistributionView viewDistribution = ViewBindings.findChildViewById(rootView, id);
      if (viewDistribution == null) {
        break missingId;
      }

      id = R.id.view_tool_actions;
      AiMusicDetailToolActionsView viewToolActions = ViewBindings.findChildViewById(rootView, id);
      if (viewToolActions == null) {
        break missingId;
      }

      id = R.id.view_playback_progress;
      CommonPlaybackProgressView viewPlaybackProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaybackProgress == null) {
        break missingId;
      }

      id = R.id.layout_bottom_actions;
      LinearLayout layoutBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomActions == null) {
        break missingId;
      }

      id = R.id.view_bottom_actions;
      AiMusicDetailBottomActionsView viewBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomActions == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The alias fields are not arguments; the constructor derives them from viewPlayer,
      // viewSideActions and viewPlaybackProgress.
      return new FragmentAiMusicPlaybackBinding((FrameLayout) rootView, viewPlayer, viewSideActions, ivPromotionGuide, viewLoading, viewDistribution, viewToolActions, viewPlaybackProgress, layoutBottomActions, viewBottomActions, btnAction);
    }
    // If view_loading were absent, the first three lookups would pass and the message would name
    // view_loading, whatever later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
