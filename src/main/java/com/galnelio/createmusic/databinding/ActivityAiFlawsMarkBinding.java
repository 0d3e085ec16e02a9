/*
 * Holds typed references to the views of one inflated activity_ai_flaws_mark layout: the player,
 * lyric, time mark, added and pay bottom views. bind fills them by id lookups below the root and
 * returns an instance only when all five exist; otherwise it throws with the absent view's
 * resource name. inflate is a convenience that inflates the layout and then defers to bind.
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
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.aiflaws.view.AiFlawsAddedView;
import com.galnelio.createmusic.aiflaws.view.AiFlawsLyricsView;
import com.galnelio.createmusic.aiflaws.view.AiFlawsPlayerView;
import com.galnelio.createmusic.aiflaws.view.AiFlawsTimeMarkView;
import com.galnelio.createmusic.common.view.CommonPayBottomView;

/**
 * Binding for activity_ai_flaws_mark.
 */
public final class ActivityAiFlawsMarkBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; a different outermost element fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AiFlawsPlayerView mNewPlayerLayout;

  @NonNull
  public final AiFlawsLyricsView viewLyrics;

  @NonNull
  public final AiFlawsTimeMarkView viewTimeMark;

  @NonNull
  public final AiFlawsAddedView aiFlawsAddedView;

  @NonNull
  public final CommonPayBottomView mNewBottomLayout;

  /**
   * Keeps the given references without checking them; bind is where absence is detected.
   */
  public ActivityAiFlawsMarkBinding(@NonNull LinearLayout rootView, @NonNull AiFlawsPlayerView mNewPlayerLayout, @NonNull AiFlawsLyricsView viewLyrics, @NonNull AiFlawsTimeMarkView viewTimeMark, @NonNull AiFlawsAddedView aiFlawsAddedView, @NonNull CommonPayBottomView mNewBottomLayout) {
    this.rootView = rootView;
    this.mNewPlayerLayout = mNewPlayerLayout;
    this.viewLyrics = viewLyrics;
    this.viewTimeMark = viewTimeMark;
    this.aiFlawsAddedView = aiFlawsAddedView;
    this.mNewBottomLayout = mNewBottomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiFlawsMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams for the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFlawsMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; when attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.activity_ai_flaws_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiFlawsMarkBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it happens so the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.m_new_player_layout;
      // findChildViewById returns null when the id is absent below rootView, which ends the block.
      AiFlawsPlayerView mNewPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mNewPlayerLayout == null) {
        break missingId;
      }

      id = R.id.view_lyrics;
      AiFlawsLyricsView viewLyrics = ViewBindings.findChildViewById(rootView, id);
      if (viewLyrics == null) {
        break missingId;
      }

      id = R.id.view_time_mark;
      AiFlawsTimeMarkView viewTimeMark = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeMark == null) {
        break missingId;
      }

      id = R.id.ai_flaws_added_view;
      AiFlawsAddedView aiFlawsAddedView = ViewBindings.findChildViewById(rootView, id);
      if (aiFlawsAddedView == null) {
        break missingId;
      }

      id = R.id.m_new_bottom_layout;
      CommonPayBottomView mNewBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (mNewBottomLayout == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new ActivityAiFlawsMarkBinding((LinearLayout) rootView, mNewPlayerLayout, viewLyrics, viewTimeMark, aiFlawsAddedView, mNewBottomLayout);
    }
    // Turns the numeric id into a name such as com.galnelio.createmusic:id/view_lyrics for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
