/*
 * Shows a ranked lyric list in a refreshable list with no background. initView attaches a new
 * RankLyricListAdapter and passes the list view, the adapter, this fragment and the view model to
 * BasicListHelper.
 */
package com.galnelio.createmusic.home.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.home.adapter.RankLyricListAdapter;
import com.galnelio.createmusic.home.viewmodel.RankLyricListViewModel;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

public class RankLyricListFragment extends BaseNewFragment<RankLyricListViewModel> {


    @Override
    public final int getLayoutId() {
        return R.layout.common_refresh_recyclerview_none_bg;
    }

    @Override
    public final Class<RankLyricListViewModel> getViewModelClass() {
        return RankLyricListViewModel.class;
    }

    @Override
    public final void initView(@NonNull View view) {
        RefreshRecyclerView refreshRecyclerView = view.findViewById(R.id.refreshRecyclerView);
        RecyclerView recyclerView = refreshRecyclerView.getRecyclerView();
        // The adapter is held only in a local variable and the helper is not stored, so no other
        // code in this fragment can reach either of them after setup.
        RankLyricListAdapter adapter = new RankLyricListAdapter();
        recyclerView.setAdapter(adapter);
        new BasicListHelper(refreshRecyclerView, adapter, this, viewModel)
                .markNoMore();
    }
}
