/*
 * Shows the list of works related to one work inside the work detail screen. newInstance puts the
 * work id into the fragment arguments. initView reads it back, passes it to the view model,
 * attaches a WordDetailWordAdapter to the refreshable list and has BasicListHelper load the first
 * page. The adapter's player is paused in onPause and released in onDestroy. Page-view analytics
 * start in onResume and end in onPause.
 */
package com.galnelio.createmusic.work.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.lyric.adapter.WordDetailWordAdapter;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.work.activity.WorkDetailNormalActivity;
import com.galnelio.createmusic.work.model.RelationWork;
import com.galnelio.createmusic.work.viewmodel.WorkDetailWorkViewModel;
import com.umeng.analytics.MobclickAgent;

public class WorkDetailWorkFragment extends BaseNewFragment<WorkDetailWorkViewModel> {

    public WordDetailWordAdapter wordAdapter;

    public static WorkDetailWorkFragment newInstance(String workId) {

        Bundle args = new Bundle();
        // A String is Serializable, so initView can read the value back with getString under the
        // same key.
        args.putSerializable("key_work_id", workId);
        WorkDetailWorkFragment fragment = new WorkDetailWorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Class<WorkDetailWorkViewModel> getViewModelClass() {
        return WorkDetailWorkViewModel.class;
    }

    @Override
    public void initView(View view) {

        // Without arguments the method returns before the adapter is created, so wordAdapter stays
        // null.
        if (getArguments() == null) {
            return;
        }
        String id = getArguments().getString("key_work_id");
        viewModel.setWorkId(id);

        RefreshRecyclerView recordView = view.findViewById(R.id.recordView);
        RecyclerView recyclerView = recordView.getRecyclerView();
        recyclerView.setAdapter(wordAdapter = new WordDetailWordAdapter());

        // The helper ties the list view, adapter, this fragment and the view model together;
        // refreshData starts the first load.
        BasicListHelper basicListHelper = new BasicListHelper(recordView, wordAdapter, this, viewModel);
        basicListHelper.refreshData();

        // Each item is a RelationWork, and the id of its wrapped work opens a new detail screen
        // for that work.
        wordAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            WorkDetailNormalActivity.start(requireContext(), ((RelationWork) adapter.getData().get(position)).getWork().getId(), false,null);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_list_page;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both are checked because initView may have returned early and the adapter may not have
        // created a player.
        if (wordAdapter != null && wordAdapter.player != null) {
            wordAdapter.player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so the analytics page start and end match.
        MobclickAgent.onPageEnd("作品详情_相关作品");
        wordAdapter.player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("作品详情_相关作品");
    }
}
