/*
 * Holds the inflated work detail page layout and direct references to its eight required child
 * views, so callers reach them without repeated lookups. Either inflate overload builds the
 * hierarchy and hands its root to bind, which resolves each child by resource id. bind either
 * returns a fully populated binding or throws, naming the first id it could not find. Every field
 * is final and set once in the constructor, and the object keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPlaybackProgressView;
import com.galnelio.createmusic.work.view.WorkDetailActionsView;
import com.galnelio.createmusic.work.view.WorkDetailAuthorInfoView;
import com.galnelio.createmusic.work.view.WorkDetailCoverPlayerView;
import com.galnelio.createmusic.work.view.WorkDetailLyricView;

/**
 * Binding for fragment_work_detail_page.
 */
public final class FragmentWorkDetailPageBinding implements ViewBinding {
  /**
   * Holds the root the layout inflated to, and bind never casts it, so any root class is accepted;
   * rootContainer is a separate view that bind finds beneath this root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final WorkDetailCoverPlayerView coverPlayerView;

  @NonNull
  public final WorkDetailLyricView lyricView;

  @NonNull
  public final CommonPlaybackProgressView playbackProgressView;

  @NonNull
  public final WorkDetailActionsView actionsView;

  @NonNull
  public final WorkDetailAuthorInfoView authorInfoView;

  @NonNull
  public final AppCompatImageView moreButton;

  /**
   * Stores the views it is given without any lookup or check, so a caller other than bind must
   * pass views that really come from this layout.
   */
  public FragmentWorkDetailPageBinding(@NonNull View rootView, @NonNull FrameLayout rootContainer, @NonNull LinearLayout contentContainer, @NonNull WorkDetailCoverPlayerView coverPlayerView, @NonNull WorkDetailLyricView lyricView, @NonNull CommonPlaybackProgressView playbackProgressView, @NonNull WorkDetailActionsView actionsView, @NonNull WorkDetailAuthorInfoView authorInfoView, @NonNull AppCompatImageView moreButton) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.contentContainer = contentContainer;
    this.coverPlayerView = coverPlayerView;
    this.lyricView = lyricView;
    this.playbackProgressView = playbackProgressView;
    this.actionsView = actionsView;
    this.authorInfoView = authorInfoView;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent layout params until the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets LayoutInflater build layout params suited
    // to parent without attaching; this keeps root as the layout's own root rather than parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_work_detail_page, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkDetailPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, and a failed search leaves this labeled block at
    // once, so on exit id holds the first missing view and later ids are never checked.
    missingId: {
      id = R.id.root_container;
      FrameLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.cover_player_view;
      WorkDetailCoverPlayerView coverPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerView == null) {
        break missingId;
      }

      id = R.id.lyric_view;
      WorkDetailLyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.playback_progress_view;
      CommonPlaybackProgressView playbackProgressView = ViewBindings.findChildViewById(rootView, id);
      if (playbackProgressView == null) {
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

      id = R.id.more_button;
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      return new FragmentWorkDetailPageBinding(rootView, rootContainer, contentContainer, coverPlayerView, lyricView, playbackProgressView, actionsView, authorInfoView, moreButton);
    }
    // For example, if lyric_view were absent while the first four views were present, the block
    // would exit with id equal to R.id.lyric_view, and the message would end with that id's full
    // "package:id/lyric_view" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
