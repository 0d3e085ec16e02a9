/*
 * Fragment showing a refreshable feed list configured from its arguments. initView copies the list
 * type and any optional user, song or lyric id into the view model, then attaches an adapter and a
 * BasicListHelper. Only feed items of type 2 react to clicks, opening the work detail screen.
 * onResume and onPause pair analytics page start and end calls for list types 0 to 2, and the
 * adapter's player is paused on pause and released on destroy.
 */
package com.galnelio.createmusic.common.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.common.adapter.CommonFeedListAdapter;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.common.viewmodel.CommonFeedListViewModel;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.home.model.FeedModel;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.work.activity.WorkDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CommonFeedListFragment extends BaseNewFragment<CommonFeedListViewModel> {

    public CommonFeedListAdapter adapter;

    public CommonFeedListFragment() {
        super();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_common_feed_list;
    }

    @Override
    public final Class<CommonFeedListViewModel> getViewModelClass() {
        return CommonFeedListViewModel.class;
    }

    @Override
    public final void initView(View view) {
        // Returning early leaves adapter null; onPause and onDestroy guard against that.
        if (getArguments() == null) {
            return;
        }

        // Bundle.getInt yields 0 when "key_type" is absent, so such a fragment reports as list
        // type 0.
        viewModel.listType = getArguments().getInt("key_type");

        // Each optional id is copied only when its key is present; otherwise the view model field
        // keeps whatever value it already had.
        if (getArguments().containsKey("key_user_id")) {
            viewModel.likeTargetId = getArguments().getString("key_user_id");
        }
        if (getArguments().containsKey("key_song_id")) {
            viewModel.relationId = getArguments().getString("key_song_id");
        }
        if (getArguments().containsKey("key_lyric_id")) {
            viewModel.recommendId = getArguments().getString("key_lyric_id");
        }

        RefreshRecyclerView refreshRecyclerView = view.findViewById(R.id.refresh_recycler_view_list);

        RecyclerView recyclerView = refreshRecyclerView.getRecyclerView();
        ArrayList feedModels = new ArrayList<>();
        int listType = viewModel.listType;

        // The adapter starts with an empty list.
        adapter = new CommonFeedListAdapter(feedModels);
        recyclerView.setAdapter(adapter);

        BasicListHelper basicListHelper = new BasicListHelper(refreshRecyclerView, adapter, this, viewModel);
        basicListHelper.markNoMore();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The clicked position indexes the adapter's own data, so the cast relies on every
                // item being a FeedModel.
                FeedModel feedModel = (FeedModel) adapter.getData().get(i);
                // Items of any type other than 2 ignore the click.
                if (feedModel.getType() == 2) {
                    Context context = requireContext();
                    String id = feedModel.getWork().getId();
                    WorkDetailActivity.Companion companion = WorkDetailActivity.Companion;
                    companion.start(context, id, null);
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.adapter != null) {
            ExoMediaPlayer player = this.adapter.player;
            if (player != null) {
                player.release();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The page names here mirror those in onResume, so every page start has a matching end.
        // List types other than 0, 1 and 2 log nothing.
        if (viewModel.listType == 0) {
            MobclickAgent.onPageEnd("社区首页_最新");
        } else if (viewModel.listType == 1) {
            MobclickAgent.onPageEnd("社区首页_关注");
        } else if (viewModel.listType == 2) {
            MobclickAgent.onPageEnd("赞过");
        }
        // The player is only paused here; release happens in onDestroy.
        if (this.adapter != null && this.adapter.player != null) {
            this.adapter.player.pausePlayback();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (viewModel.listType == 0) {
            MobclickAgent.onPageStart("社区首页_最新");
        } else if (viewModel.listType == 1) {
            MobclickAgent.onPageStart("社区首页_关注");
        } else if (viewModel.listType == 2) {
            MobclickAgent.onPageStart("赞过");
        }
    }
}
