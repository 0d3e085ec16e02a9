/*
 * Binds the activity_work_detail_lyric_full_screen layout, which holds five custom children under
 * a root of any type. The children are a title header, a lyric header, a lyric view, a playback
 * progress bar and an actions row. Inflate produces the tree and hands it to bind. Bind looks up
 * the five ids in a fixed order and stops at the first one missing. The constructor then only
 * stores the references. The result is either a binding with all five views set or a
 * NullPointerException naming the first absent id.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPlaybackProgressView;
import com.galnelio.createmusic.createcenter.view.AiMusicDetailLyricView;
import com.galnelio.createmusic.work.view.WorkDetailActionsView;
import com.galnelio.createmusic.work.view.WorkDetailLyricHeaderView;
import com.galnelio.createmusic.work.view.WorkDetailTitleView;

/**
 * Binding for activity_work_detail_lyric_full_screen.
 */
public final class ActivityWorkDetailLyricFullScreenBinding implements ViewBinding {
  /**
   * Kept as plain View, so the root may be any view type and bind needs no cast.
   */
  @NonNull
  public final View rootView;

  /**
   * Found by the id detail_header, not title_view, although it has the same type as the title view
   * in the work detail binding.
   */
  @NonNull
  public final WorkDetailTitleView detailHeader;

  @NonNull
  public final WorkDetailLyricHeaderView headerShortPlayer;

  @NonNull
  public final AiMusicDetailLyricView layoutLyricDetailLyric;

  @NonNull
  public final CommonPlaybackProgressView viewPlaybackProgress;

  @NonNull
  public final WorkDetailActionsView detailActions;

  /**
   * Stores the references without checking them. Callers that build a binding directly must pass
   * non-null views themselves.
   */
  public ActivityWorkDetailLyricFullScreenBinding(@NonNull View rootView, @NonNull WorkDetailTitleView detailHeader, @NonNull WorkDetailLyricHeaderView headerShortPlayer, @NonNull AiMusicDetailLyricView layoutLyricDetailLyric, @NonNull CommonPlaybackProgressView viewPlaybackProgress, @NonNull WorkDetailActionsView detailActions) {
    this.rootView = rootView;
    this.detailHeader = detailHeader;
    this.headerShortPlayer = headerShortPlayer;
    this.layoutLyricDetailLyric = layoutLyricDetailLyric;
    this.viewPlaybackProgress = viewPlaybackProgress;
    this.detailActions = detailActions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkDetailLyricFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkDetailLyricFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added by hand when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_work_detail_lyric_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkDetailLyricFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup. After a break it names the first view not found. If
    // header_short_player is missing, the lyric, progress and actions views are not searched.
    missingId: {
      id = R.id.detail_header;
      WorkDetailTitleView detailHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailHeader == null) {
        break missingId;
      }

      id = R.id.header_short_player;
      WorkDetailLyricHeaderView headerShortPlayer = ViewBindings.findChildViewById(rootView, id);
      if (headerShortPlayer == null) {
        break missingId;
      }

      id = R.id.layout_lyric_detail_lyric;
      AiMusicDetailLyricView layoutLyricDetailLyric = ViewBindings.findChildViewById(rootView, id);
      if (layoutLyricDetailLyric == null) {
        break missingId;
      }

      id = R.id.view_playback_progress;
      CommonPlaybackProgressView viewPlaybackProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaybackProgress == null) {
        break missingId;
      }

      id = R.id.detail_actions;
      WorkDetailActionsView detailActions = ViewBindings.findChildViewById(rootView, id);
      if (detailActions == null) {
        break missingId;
      }

      // rootView is passed uncast, so only the five child lookups can make bind fail.
      return new ActivityWorkDetailLyricFullScreenBinding(rootView, detailHeader, headerShortPlayer, layoutLyricDetailLyric, viewPlaybackProgress, detailActions);
    }
    // Runs only after a break. It converts the stored id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
