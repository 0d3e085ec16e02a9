/*
 * Shows a list of songs for one target id and list type, both taken from arguments that
 * newInstance packs. initView passes these to the view model, builds the adapter, and hands both
 * to BasicListHelper. For type 10 it also listens for delete, refresh and publish-success events
 * to keep the list current. onResume and onPause report page start and end to analytics, and
 * onPause pauses the adapter's player while onDestroy releases it.
 */
package com.galnelio.createmusic.common.fragment;

import android.os.Bundle;
import android.view.View;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.common.adapter.CommonSongListAdapter;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.common.viewmodel.CommonSongListViewModel;
import com.galnelio.createmusic.song.event.DeleteSongEvent;
import com.galnelio.createmusic.song.event.RefreshPersonalSongListEvent;
import com.galnelio.createmusic.song.event.SongPublishSuccessEvent;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CommonSongListFragment extends BaseNewFragment<CommonSongListViewModel> {

    public CommonSongListAdapter adapter;

    /**
     * Stores the id under "key_id" and the type under "key_type", the exact keys initView reads
     * back; without arguments initView builds nothing and adapter stays null.
     */
    public static CommonSongListFragment newInstance(int type, String id) {
        CommonSongListFragment fragment = new CommonSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        bundle.putInt("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_song_list;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            String targetId = getArguments().getString("key_id");
            int listType = getArguments().getInt("key_type");
            // The view model gets the target and type before the helper is created, since the
            // helper receives this same view model.
            viewModel.setTargetId(targetId);
            viewModel.setListType(listType);
            RefreshRecyclerView recyclerSongList = view.findViewById(R.id.recycler_song_list);
            // list type 10: songs of a user, 11: songs of a topic
            recyclerSongList.getRecyclerView().setAdapter(adapter = new CommonSongListAdapter(listType == 10));
            BasicListHelper helper = new BasicListHelper(
                    recyclerSongList,
                    adapter,
                    this,
                    viewModel
            );
            helper.markNoMore();
            if (listType == 10) {
                // Observing with this fragment as owner ties the subscription to its lifecycle, so
                // no manual removal is needed.
                LiveEventBus.get(DeleteSongEvent.class).observe(this, new androidx.lifecycle.Observer<DeleteSongEvent>() {
                    @Override
                    public void onChanged(DeleteSongEvent deleteSongEvent) {
                        // Removes only the first row whose id equals the event's id and returns at
                        // once; if no row matches, the list is left unchanged.
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            if (adapter.getData().get(i).getId().equals(deleteSongEvent.getId())) {
                                adapter.remove(i);
                                return;
                            }
                        }
                    }
                });
                LiveEventBus.get(RefreshPersonalSongListEvent.class).observe(this, new androidx.lifecycle.Observer<RefreshPersonalSongListEvent>() {
                    @Override
                    public void onChanged(RefreshPersonalSongListEvent refreshPersonalSongListEvent) {
                        // Both a refresh event and a publish-success event reload the list through
                        // the view model instead of editing adapter rows directly.
                        viewModel.refresh();
                    }
                });
                // Unlike the LiveEventBus observers, which end with this fragment's lifecycle,
                // this subscription must be held in disposables to be ended.
                Disposable disposable = RxBus.getInstance()
                        .observeEvents(SongPublishSuccessEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<SongPublishSuccessEvent>() {
                            @Override
                            public void accept(SongPublishSuccessEvent songPublishSuccessEvent) throws Exception {
                                viewModel.refresh();
                            }
                        });
                disposables.add(disposable);
            }
        }
    }

    @Override
    public Class<CommonSongListViewModel> getViewModelClass() {
        return CommonSongListViewModel.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release runs after super.onDestroy; the null checks cover the case where no arguments
        // were given or no player was ever created.
        if (null != adapter) {
            if (adapter.player != null) {
                adapter.player.release();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This condition mirrors onResume, so each page end matches the page start reported for
        // the same list: type 10 uses the first name when the target is the signed-in user,
        // otherwise the second; type 11 uses the third; other types report nothing.
        if (viewModel.getListType() == 10) {
            if (viewModel.getTargetId().equals(UserSessionManager.getInstance().getUserId())) {
                MobclickAgent.onPageEnd("我_曲列表");
            } else {
                MobclickAgent.onPageEnd("个人主页_曲列表");
            }
        }else if (viewModel.getListType() == 11) {
            MobclickAgent.onPageEnd("话题_曲列表");
        }
        if (null != adapter) {
            if (adapter.player != null) {
                // Playback is only paused here; releasing the player is left to onDestroy.
                adapter.player.pausePlayback();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel.getListType() == 10) {
            if (viewModel.getTargetId().equals(UserSessionManager.getInstance().getUserId())) {
                MobclickAgent.onPageStart("我_曲列表");
            } else {
                MobclickAgent.onPageStart("个人主页_曲列表");
            }
        }else if (viewModel.getListType() == 11) {
            MobclickAgent.onPageStart("话题_曲列表");
        }
    }
}
