/*
 * Binds the fragment_home_rank layout, whose root is a SwipeRefreshLayout, to three work-ranking
 * item views, four user-ranking item views and two rule texts. Either inflate overload builds the
 * tree and passes the root to bind. bind looks up the nine children in a fixed order and throws
 * for the first one that is absent. Only when all are found does it call the constructor, which
 * stores every view as a final field.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.view.HomeRankUserItemView;
import com.galnelio.createmusic.home.view.HomeRankWorkItemView;

public final class FragmentHomeRankBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both arguments, so pull-to-refresh
   * setup can use either name.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final HomeRankWorkItemView workRankView;

  @NonNull
  public final HomeRankWorkItemView lyricRankView;

  @NonNull
  public final HomeRankWorkItemView songRankView;

  @NonNull
  public final HomeRankUserItemView singerRankView;

  @NonNull
  public final HomeRankUserItemView lyricistRankView;

  @NonNull
  public final HomeRankUserItemView composerRankView;

  @NonNull
  public final HomeRankUserItemView aiSingerRankView;

  @NonNull
  public final TextView rankRuleText;

  @NonNull
  public final TextView userRankRuleText;

  public FragmentHomeRankBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull HomeRankWorkItemView workRankView, @NonNull HomeRankWorkItemView lyricRankView, @NonNull HomeRankWorkItemView songRankView, @NonNull HomeRankUserItemView singerRankView, @NonNull HomeRankUserItemView lyricistRankView, @NonNull HomeRankUserItemView composerRankView, @NonNull HomeRankUserItemView aiSingerRankView, @NonNull TextView rankRuleText, @NonNull TextView userRankRuleText) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.workRankView = workRankView;
    this.lyricRankView = lyricRankView;
    this.songRankView = songRankView;
    this.singerRankView = singerRankView;
    this.lyricistRankView = lyricistRankView;
    this.composerRankView = composerRankView;
    this.aiSingerRankView = aiSingerRankView;
    this.rankRuleText = rankRuleText;
    this.userRankRuleText = userRankRuleText;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked, then adds the root to parent afterwards. An
    // attachToParent of true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRankBinding bind(@NonNull View rootView) {
    // id always holds the resource id being looked up. When a check fails and the block is left
    // early, the message below names the exact view that was absent.
    int id;
    missingId: {
      // The root itself carries refresh_layout.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      // Checks run top to bottom and stop at the first absence. For example, if work_rank_view
      // exists but lyric_rank_view does not, the break happens with id = R.id.lyric_rank_view and
      // nothing after it is searched.
      id = R.id.work_rank_view;
      HomeRankWorkItemView workRankView = ViewBindings.findChildViewById(rootView, id);
      if (workRankView == null) {
        break missingId;
      }

      id = R.id.lyric_rank_view;
      HomeRankWorkItemView lyricRankView = ViewBindings.findChildViewById(rootView, id);
      if (lyricRankView == null) {
        break missingId;
      }

      id = R.id.song_rank_view;
      HomeRankWorkItemView songRankView = ViewBindings.findChildViewById(rootView, id);
      if (songRankView == null) {
        break missingId;
      }

      id = R.id.singer_rank_view;
      HomeRankUserItemView singerRankView = ViewBindings.findChildViewById(rootView, id);
      if (singerRankView == null) {
        break missingId;
      }

      id = R.id.lyricist_rank_view;
      HomeRankUserItemView lyricistRankView = ViewBindings.findChildViewById(rootView, id);
      if (lyricistRankView == null) {
        break missingId;
      }

      id = R.id.composer_rank_view;
      HomeRankUserItemView composerRankView = ViewBindings.findChildViewById(rootView, id);
      if (composerRankView == null) {
        break missingId;
      }

      id = R.id.ai_singer_rank_view;
      HomeRankUserItemView aiSingerRankView = ViewBindings.findChildViewById(rootView, id);
      if (aiSingerRankView == null) {
        break missingId;
      }

      id = R.id.rank_rule_text;
      TextView rankRuleText = ViewBindings.findChildViewById(rootView, id);
      if (rankRuleText == null) {
        break missingId;
      }

      id = R.id.user_rank_rule_text;
      TextView userRankRuleText = ViewBindings.findChildViewById(rootView, id);
      if (userRankRuleText == null) {
        break missingId;
      }

      return new FragmentHomeRankBinding((SwipeRefreshLayout) rootView, refreshLayout, workRankView, lyricRankView, songRankView, singerRankView, lyricistRankView, composerRankView, aiSingerRankView, rankRuleText, userRankRuleText);
    }
    // getResourceName gives the full package:type/entry form. A missing lyric_rank_view therefore
    // yields "Missing required view with ID: <package>:id/lyric_rank_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
