/*
 * Shows the works entered in one competition topic. The topic id goes from the newInstance
 * arguments into the view model. A row tap opens work detail with the whole list as a play queue.
 * Three playback event streams registered in afterCreateView keep rows in step with the global
 * player. Progress events rebind only the row of the work now playing, while switch and change
 * events rebind every row.
 */
package com.galnelio.createmusic.home.fragment;

import android.os.Bundle;
import android.view.View;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.common.adapter.CompetitionWorkListAdapter;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.home.model.RankWorkModel;
import com.galnelio.createmusic.home.viewmodel.CompetitionWorkListViewModel;
import com.galnelio.createmusic.player.MusicModel;
import com.galnelio.createmusic.player.MusicPlaybackController;
import com.galnelio.createmusic.player.event.PlayChangedEvent;
import com.galnelio.createmusic.player.event.PlayProgressEvent;
import com.galnelio.createmusic.player.event.PlaySwitchEvent;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.work.activity.WorkDetailActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class CompetitionWorkListFragment extends BaseNewFragment<CompetitionWorkListViewModel> {

    public CompetitionWorkListAdapter adapter;

    /** Works of the competition topic [topicId]. */
    public static CompetitionWorkListFragment newInstance(String topicId) {
        CompetitionWorkListFragment fragment = new CompetitionWorkListFragment();
        Bundle bundle = new Bundle();
        // This key must match the one initView reads, or the view model gets no topic id.
        bundle.putString("key_topic_id", topicId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final Class<CompetitionWorkListViewModel> getViewModelClass() {
        return CompetitionWorkListViewModel.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_competition_work_list;
    }

    @Override
    public final void afterCreateView() {
        LiveEventBus.get(PlayProgressEvent.class).observe(this, event -> {
            // Each progress event scans the rows for the work whose id equals the current music's
            // getId2 and rebinds only that row. When nothing is playing, no row is updated.
            for (int i = 0; i < adapter.getData().size(); i++) {
                RankWorkModel rankModel = adapter.getData().get(i);
                MusicModel musicModel = MusicPlaybackController.getCurrentMusic();
                if (musicModel != null && rankModel.getWork().getId().equals(musicModel.getId2())) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        });
        // A switch or a change can move the playing state from one row to another, so the whole
        // list is rebound rather than one item.
        LiveEventBus.get(PlaySwitchEvent.class).observe(this, event -> adapter.notifyDataSetChanged());
        LiveEventBus.get(PlayChangedEvent.class).observe(this, event -> adapter.notifyDataSetChanged());
    }

    @Override
    public final void initView(View view) {
        // Without arguments the adapter is never created and the list stays empty.
        if (getArguments() == null) {
            return;
        }
        String topicId = getArguments().getString("key_topic_id");
        viewModel.topicId = topicId;
        RefreshRecyclerView recyclerView = view.findViewById(R.id.refresh_recycler_view);
        adapter = new CompetitionWorkListAdapter();
        recyclerView.getRecyclerView().setAdapter(adapter);
        BasicListHelper listHelper = new BasicListHelper(recyclerView, adapter, this, viewModel);
        listHelper.markNoMore();
        adapter.setOnItemClickListener((quickAdapter, clickedView, position) -> {
            // The adapter's rows become the play queue, starting at the tapped position. The list
            // is then rebound so rows redraw against the new playback state.
            WorkDetailActivity.Companion.startWithQueue(requireContext(), adapter.buildMusicList(), position, null);
            adapter.notifyDataSetChanged();
        });
    }
}
