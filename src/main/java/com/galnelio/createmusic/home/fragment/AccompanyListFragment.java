/*
 * Lists accompaniment tracks in a pull-to-refresh list. It reads a genre id and an action model
 * from the fragment arguments and gives both to the view model, and the action model to the
 * adapter as well. Collect taps call the view model, whose collectFollowed and uncollectFollowed
 * LiveData send back a row position to update in place. A purchase event from the event bus marks
 * the matching track as bought. The adapter's player is paused in onPause and released in
 * onDestroy.
 */
package com.galnelio.createmusic.home.fragment;

import android.view.View;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel;
import com.galnelio.createmusic.home.viewmodel.AccompanyListViewModel;
import com.galnelio.createmusic.song.adapter.AccompanyListAdapter;
import com.galnelio.createmusic.song.event.BuyAccompanyFinishEvent;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class AccompanyListFragment extends BaseNewFragment<AccompanyListViewModel> {

    public AccompanyListAdapter adapter;
    public AccompanyListActionModel actionModel;

    @Override
    public final Class<AccompanyListViewModel> getViewModelClass() {
        return AccompanyListViewModel.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_accompany_list;
    }

    @Override
    public final void initView(View view) {
        // Without arguments nothing is set up and adapter stays null, which is why onPause and
        // onDestroy check it before use.
        if (getArguments() == null) {
            return;
        }
        String type = getArguments().getString("key_genre_id");
        // getSerializable returns null when the key is absent. That null would reach both the view
        // model and the adapter unchanged.
        actionModel = (AccompanyListActionModel) getArguments().getSerializable("key_accompany_list_action_model");
        viewModel.type = type;
        viewModel.actionModel = actionModel;
        RefreshRecyclerView recyclerView = view.findViewById(R.id.refresh_recycler_view);
        adapter = new AccompanyListAdapter(actionModel);
        recyclerView.getRecyclerView().setAdapter(adapter);
        BasicListHelper listHelper = new BasicListHelper(recyclerView, adapter, this, viewModel);
        listHelper.markNoMore();
        adapter.setOnItemChildClickListener((adapter, clickedView, position) -> {
            if (clickedView.getId() == R.id.iv_collection) {
                // The row position travels with the request, so the view model can post back the
                // same index for the observers below to update.
                AccompanyModel accompany = (AccompanyModel) adapter.getData().get(position);
                if (accompany.isCollected()) {
                    // The current isCollected flag decides the direction of the toggle. A
                    // collected track is uncollected and any other track is collected.
                    viewModel.uncollectAccompany(position, accompany.getId());
                } else {
                    viewModel.collectAccompany(position, accompany.getId());
                }
            }

        });
        viewModel.collectFollowed.observe(this, position -> {
            // The model flag changes before notifyItemChanged, so only this row rebinds, and it
            // draws the new state.
            adapter.getData().get(position).setCollected(true);
            adapter.notifyItemChanged(position);
        });
        viewModel.uncollectFollowed.observe(this, position -> {
            adapter.getData().get(position).setCollected(false);
            adapter.notifyItemChanged(position);
        });
        LiveEventBus.get(BuyAccompanyFinishEvent.class).observe(this, event -> {
            // The search compares ids in list order and stops at the first match. If the bought
            // track is not in the list, nothing changes.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getId().equals(event.getAccompanyId())) {
                    adapter.getData().get(i).setHasPurchased(true);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adapter != null && adapter.getPlayer() != null) {
            adapter.getPlayer().pausePlayback();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adapter != null && adapter.getPlayer() != null) {
            adapter.getPlayer().release();
        }
    }
}
