/*
 * Fragment showing a refreshable accompaniment list whose type and target id come from the
 * arguments that newInstance writes. initView copies those values into the view model, then
 * connects an adapter and a BasicListHelper to the same RefreshRecyclerView. For type 10 it also
 * removes deleted items on DeleteAccompanyEvent. The adapter owns an ExoMediaPlayer that onPause
 * pauses and onDestroy releases.
 */
package com.galnelio.createmusic.common.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.common.adapter.CommonAccompanyListAdapter;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.common.viewmodel.CommonAccompanyListViewModel;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.song.event.DeleteAccompanyEvent;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class CommonAccompanyListFragment extends BaseNewFragment<CommonAccompanyListViewModel> {

    public CommonAccompanyListAdapter adapter;

    /**
     * The "key_id" and "key_type" keys must match the keys read back in initView.
     */
    public static CommonAccompanyListFragment newInstance(int type, String id) {

        CommonAccompanyListFragment fragment = new CommonAccompanyListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        bundle.putInt("key_type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_common_accompany_list;
    }

    @Override
    public final Class<CommonAccompanyListViewModel> getViewModelClass() {
        return CommonAccompanyListViewModel.class;
    }

    @Override
    public final void initView(View view) {
        // Without arguments nothing is built and adapter stays null, which is why onPause and
        // onDestroy check it before touching the player.
        if (getArguments() != null) {
            String targetId = getArguments().getString("key_id");
            int listType = getArguments().getInt("key_type");

            // The view model receives the type and id before the list helper gets it.
            viewModel.listType = listType;
            viewModel.targetId = targetId;

            RefreshRecyclerView refreshRecyclerView = view.findViewById(R.id.refresh_recycler_view_list);

            adapter = new CommonAccompanyListAdapter();
            refreshRecyclerView.getRecyclerView().setAdapter(adapter);

            BasicListHelper basicListHelper = new BasicListHelper(refreshRecyclerView, adapter, this, viewModel);
            basicListHelper.markNoMore();

            if (listType == 10) {
                // The observer is registered with this fragment as lifecycle owner, so it follows
                // the fragment's lifecycle and only exists for type 10.
                LiveEventBus.get(DeleteAccompanyEvent.class).observe(this, new Observer<DeleteAccompanyEvent>() {
                    @Override
                    public void onChanged(DeleteAccompanyEvent event) {
                        // Linear scan that removes only the first item whose id equals the event
                        // id. For ids [a, b, c] and event id b, index 1 is removed and the loop
                        // stops. If nothing matches, the list is unchanged.
                        int i = 0;
                        while (true) {
                            if (i >= adapter.getData().size()) {
                                break;
                            }
                            if (adapter.getData().get(i).getId().equals(event.getId())) {
                                adapter.remove(i);
                                break;
                            }
                            i++;
                        }
                    }
                });
            }
        }
    }

    /**
     * Releases the player only when both the adapter and its player exist; the player may never
     * have been created.
     */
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

    /**
     * Playback is paused, not released, so the player remains available when the fragment resumes.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.adapter != null) {
            ExoMediaPlayer player = this.adapter.player;
            if (player != null) {
                player.pausePlayback();
            }
        }
    }
}
