/*
 * Shows a list of works for a target id, list type and keyword read from the fragment's arguments.
 * initView stores these in the view model, attaches the adapter through BasicListHelper, and opens
 * the work detail screen when a row is tapped. onPause pauses the adapter's media player and
 * onDestroy releases it.
 */
package com.galnelio.createmusic.common.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.common.viewmodel.CommonWorkListViewModel;
import com.galnelio.createmusic.personal.adapter.CommonWorkListAdapter;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.work.activity.WorkDetailActivity;

public class CommonWorkListFragment extends BaseNewFragment<CommonWorkListViewModel> {
    public CommonWorkListAdapter adapter;

    @Override
    public int getLayoutId() {
        return com.galnelio.createmusic.R.layout.fragment_common_work_list;
    }

    @Override
    public Class<CommonWorkListViewModel> getViewModelClass() {
        return CommonWorkListViewModel.class;
    }

    @Override
    public void initView(View view) {
        Bundle arguments = getArguments();
        // With no arguments the method returns before the adapter exists, so adapter stays null
        // and the lifecycle null checks skip the player.
        if (null == arguments){
            return;
        }
        String targetId = arguments.getString("key_id");
        int listType = arguments.getInt("key_type");
        // Bundle.getString returns null when the key is absent, so the view model can receive a
        // null keyword.
        String keyword = arguments.getString("key_keyword");
        viewModel.setListType(listType);
        viewModel.setTargetId(targetId);
        viewModel.setKeyword(keyword);
        RefreshRecyclerView recyclerSongList = view.findViewById(R.id.recyclerView);
        recyclerSongList.getRecyclerView().setAdapter(adapter = new CommonWorkListAdapter());
        BasicListHelper helper = new BasicListHelper(
                recyclerSongList,
                adapter,
                this,
                viewModel
        );
        helper.markNoMore();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The parameter named adapter shadows the field; the row at the tapped position is
                // cast to WorkModel and its id opens the detail screen, with null passed as the
                // last argument.
                WorkDetailActivity.Companion.start(requireContext(), ((WorkModel) adapter.getData().get(position)).getId(), null);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != adapter) {
            if (adapter.mediaPlayer != null) {
                // Released only after super.onDestroy, and pausePlayback in onPause is the only
                // other call on this player here.
                adapter.mediaPlayer.release();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != adapter) {
            if (adapter.mediaPlayer != null) {
                adapter.mediaPlayer.pausePlayback();
            }
        }
    }
}
