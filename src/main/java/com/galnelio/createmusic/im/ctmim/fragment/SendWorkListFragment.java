/*
 * Shows sendable works in a vertical list through BasicListHelper, pausing the adapter's shared
 * player on pause and releasing it on destroy. Unlike the lyric and song lists, it leaves
 * pull-to-refresh in its default state.
 */
package com.galnelio.createmusic.im.ctmim.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.im.ctmim.adapter.SendWorkListAdapter;
import com.galnelio.createmusic.im.ctmim.viewmodel.SendWorkListViewModel;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

public class SendWorkListFragment extends BaseNewFragment<SendWorkListViewModel> {

    public SendWorkListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vertical_recycler;
    }

    @Override
    public Class<SendWorkListViewModel> getViewModelClass() {
        return SendWorkListViewModel.class;
    }

    @Override
    public void initView(View view) {
        RefreshRecyclerView recyclerView = view.findViewById(R.id.rr_view);
        RecyclerView listView = recyclerView.getRecyclerView();
        adapter = new SendWorkListAdapter();
        listView.setAdapter(adapter);
        BasicListHelper helper = new BasicListHelper(recyclerView, adapter, this, viewModel);
        helper.markNoMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops preview audio whenever the fragment is paused; the adapter null check
        // covers a pause before initView has run.
        if (adapter != null && adapter.player != null) {
            adapter.player.pausePlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null && adapter.player != null) {
            // The adapter builds its player only once, in its constructor, so nothing recreates it
            // after this release.
            adapter.player.release();
        }
    }
}
