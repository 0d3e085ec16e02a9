/*
 * Fragment showing a refreshable lyric list whose type and target id come from the arguments that
 * newInstance writes. initView copies them into the view model, builds the adapter and a
 * BasicListHelper, and for type 10 shows the adapter's top element and subscribes to three events.
 * A delete event removes the matching item, while a personal-list refresh event and a
 * publish-success event both call viewModel.refresh. onResume and onPause send matching analytics
 * page names chosen from the list type and, for type 10, from whether the target is the signed-in
 * user.
 */
package com.galnelio.createmusic.common.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.common.adapter.CommonLyricListAdapter;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.common.viewmodel.CommonLyricListViewModel;
import com.galnelio.createmusic.lyric.event.DeleteLyricEvent;
import com.galnelio.createmusic.lyric.event.LyricPublishSuccessEvent;
import com.galnelio.createmusic.lyric.event.RefreshPersonalLyricListEvent;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class CommonLyricListFragment extends BaseNewFragment<CommonLyricListViewModel> {


    /**
     * The "key_id" and "key_type" keys must match the ones initView reads.
     */
    public static CommonLyricListFragment newInstance(int type, String id) {

        CommonLyricListFragment commonLyricListFragment = new CommonLyricListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        bundle.putInt("key_type", type);
        commonLyricListFragment.setArguments(bundle);

        return commonLyricListFragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_common_lyric_list;
    }

    @Override
    public final Class<CommonLyricListViewModel> getViewModelClass() {
        return CommonLyricListViewModel.class;
    }

    @Override
    public final void initView(View view) {
        // Without arguments no adapter or subscriptions are created.
        if (getArguments() != null) {

            String targetId = getArguments().getString("key_id");
            int listType= getArguments().getInt("key_type");

            viewModel.targetId = targetId;
            viewModel.listType = listType;

            RefreshRecyclerView refreshRecyclerView = view.findViewById(R.id.refresh_recycler_view_list);

            RecyclerView recyclerView = refreshRecyclerView.getRecyclerView();
            // The same type 10 check later decides which event subscriptions are added.
            boolean isOwnList = (listType == 10);

            // The adapter is a local variable captured by the delete observer, so the fragment
            // keeps no field for it.
            CommonLyricListAdapter adapter = new CommonLyricListAdapter(R.layout.item_common_lyric_list);
            adapter.showTop = isOwnList;
            recyclerView.setAdapter(adapter);

            BasicListHelper basicListHelper = new BasicListHelper(refreshRecyclerView, adapter, this, viewModel);
            basicListHelper.markNoMore();

            if (listType == 10) {
                // Observed with this fragment as lifecycle owner. Only the first item whose id
                // equals the event id is removed; with ids [x, y] and event id y, index 1 goes. If
                // no id matches, nothing changes.
                LiveEventBus.get(DeleteLyricEvent.class).observe(this, new Observer<DeleteLyricEvent>() {
                    @Override
                    public void onChanged(DeleteLyricEvent deleteLyricEvent) {
                        int i = 0;
                        while (true) {
                            if (i >= adapter.getData().size()) {
                                break;
                            }
                            if (adapter.getData().get(i).getId().equals(deleteLyricEvent.getId())) {
                                adapter.remove(i);
                                break;
                            }
                            i++;
                        }
                    }
                });
                // A refresh event reloads through the view model instead of editing the adapter
                // directly.
                LiveEventBus.get(RefreshPersonalLyricListEvent.class).observe(this, new Observer<RefreshPersonalLyricListEvent>() {
                    @Override
                    public void onChanged(RefreshPersonalLyricListEvent refreshPersonalLyricListEvent) {
                        viewModel.refresh();
                    }
                });

                // This subscription comes from RxBus rather than LiveEventBus, so it is held in
                // disposables instead of being tied to a lifecycle owner. observeOn moves the
                // refresh onto the Android main thread.
                disposables.add(RxBus.getInstance().observeEvents(LyricPublishSuccessEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<LyricPublishSuccessEvent>() {
                            @Override
                            public void accept(LyricPublishSuccessEvent lyricPublishSuccessEvent) {
                                viewModel.refresh();
                            }
                        }));
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The page names mirror onResume so each page start has a matching end. Types other than
        // 10 and 11 log nothing.
        if (viewModel.listType == 10) {
            // The target id is compared with the session user id to choose the page name. For
            // target "u1" with session user "u1", the first name is used; any other user gets the
            // second.
            if (viewModel.targetId.equals(UserSessionManager.getInstance().getUserId())) {
                MobclickAgent.onPageEnd("我_词列表");
            } else {
                MobclickAgent.onPageEnd("个人主页_词列表");
            }
        } else if (viewModel.listType == 11) {
            MobclickAgent.onPageEnd("话题_词列表");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (viewModel.listType == 10) {
            // The same comparison as in onPause, so the start and end calls always use the same
            // name.
            if (viewModel.targetId.equals(UserSessionManager.getInstance().getUserId())) {
                MobclickAgent.onPageStart("我_词列表");
            } else {
                MobclickAgent.onPageStart("个人主页_词列表");
            }
        } else if (viewModel.listType == 11) {
            MobclickAgent.onPageStart("话题_词列表");
        }
    }
}
