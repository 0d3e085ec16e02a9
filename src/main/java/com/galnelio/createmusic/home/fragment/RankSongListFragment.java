/*
 * Shows a ranked song list in a refreshable list with no background and manages the list adapter's
 * player. initView creates the adapter and wires it to the view model through BasicListHelper.
 * onPause pauses playback, and onDestroy releases the player.
 */
package com.galnelio.createmusic.home.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.home.adapter.RankSongListAdapter;
import com.galnelio.createmusic.home.viewmodel.RankSongListViewModel;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

public class RankSongListFragment extends BaseNewFragment<RankSongListViewModel> {

    /**
     * Kept in a field so the lifecycle callbacks can reach its player; it is null until initView
     * runs.
     */
    public RankSongListAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.common_refresh_recyclerview_none_bg;
    }

    @Override
    public final Class<RankSongListViewModel> getViewModelClass() {
        return RankSongListViewModel.class;
    }

    @Override
    public final void initView(@NonNull View view) {
        RefreshRecyclerView refreshRecyclerView = view.findViewById(R.id.refreshRecyclerView);
        RecyclerView recyclerView = refreshRecyclerView.getRecyclerView();
        adapter = new RankSongListAdapter();
        recyclerView.setAdapter(adapter);
        new BasicListHelper(refreshRecyclerView, adapter, this, viewModel)
                .markNoMore();
    }

    @Override
    public final void onPause() {
        // The null checks cover a fragment whose view was never set up and an adapter that has not
        // created a player yet.
        super.onPause();
        // 退出后台暂停播放
        if (adapter != null && adapter.player != null) {
            adapter.player.pausePlayback();
        }
    }

    @Override
    public final void onDestroy() {
        // Releasing happens only here, at destruction, while onPause merely pauses, so a fragment
        // that comes back from the background keeps its player.
        super.onDestroy();
        // 释放播放器资源
        if (adapter != null && adapter.player != null) {
            adapter.player.release();
        }
    }
}
