/*
 * Shows the user's saved drafts in a refreshable list backed by DraftAdapter, with rows supplied
 * by the DraftViewModel's draftList LiveData. The observer writes into the adapter that initView
 * creates, so initView must have run before draftList delivers a value. The title bar's clear icon
 * asks for confirmation, then resets the list through the LiveData and deletes every stored draft.
 * Pause and destroy are passed on to the player that the adapter owns.
 */
package com.galnelio.createmusic.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.common.recycler.SpaceOccupyingView;
import com.galnelio.createmusic.personal.adapter.DraftAdapter;
import com.galnelio.createmusic.personal.database.DraftDaoHelper;
import com.galnelio.createmusic.personal.model.DraftModel;
import com.galnelio.createmusic.personal.viewmodel.DraftViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.weight.CTMAlert;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.weight.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class DraftActivity extends BaseNewActivity<DraftViewModel> {

    public TitleBarView titleBar;
    public DraftAdapter adapter;

    /**
     * Opens the draft list with no extras, because the screen loads all of its data itself through
     * the view model.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DraftActivity.class));
    }

    @Override
    public Class<DraftViewModel> getViewModelClass() {
        return DraftViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_darft_list;
    }

    @Override
    public void initObserver() {
        // Loading starts before the observer is attached. LiveData replays its latest value to a
        // new observer, so a result that arrives before observe runs is not lost.
        viewModel.loadData();
        ((DraftViewModel) viewModel).draftList.observe(this, new Observer<List<DraftModel>>() {
            @Override
            public void onChanged(List<DraftModel> list) {
                // The empty branch replaces the adapter data and installs a placeholder view. A
                // non-empty delivery is appended with addData rather than swapped in, so each one
                // adds to the rows already shown.
                if (ObjectUtils.isEmpty(list)) {
                    adapter.setNewData(list);
                    SpaceOccupyingView view = new SpaceOccupyingView(DraftActivity.this);
                    view.showEmpty();
                    adapter.setEmptyView(view);
                } else {
                    adapter.addData(list);
                }
            }
        });
    }

    @Override
    public void initView() {
        RefreshRecyclerView refreshRecyclerView = findViewById(R.id.refreshRecycler);
        // The adapter starts with an empty list, and rows arrive later through the draftList
        // observer.
        adapter = new DraftAdapter(new ArrayList<DraftModel>());
        refreshRecyclerView.getRecyclerView().setAdapter(adapter);

        titleBar = findViewById(R.id.title_bar);
        // This clears every draft kind at once, unlike the per-row long-press delete in the
        // adapter.
        titleBar.setRightIcon(R.mipmap.ic_btn_darft_clear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CTMAlert ctmAlert = new CTMAlert(DraftActivity.this);
                ctmAlert.setTitleText("清空草稿箱")
                        .setContentText("确认要删除所有的草稿吗？")
                        .setConfirmText("删除")
                        .setOnClickConfirmListener(new CTMAlert.OnClickConfirmListener() {
                            @Override
                            public void onClickConfirm() {
                                ((DraftViewModel) viewModel).draftList.setValue(null);
                                DraftDaoHelper.getInstance().deleteAll();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter creates its player in its constructor during initView, and releasing it here
        // frees playback resources when the screen goes away.
        if (adapter.getPlayer() != null) {
            adapter.getPlayer().release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here keeps a preview from playing on while the screen is in the background.
        if (adapter.getPlayer() != null) {
            adapter.getPlayer().pause();
        }
    }
}
