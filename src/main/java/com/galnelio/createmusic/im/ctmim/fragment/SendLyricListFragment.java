/*
 * Shows sendable lyrics in a vertical list with pull-to-refresh switched off. It hands the view,
 * adapter and view model to BasicListHelper, which connects the loaded data to the list.
 */
package com.galnelio.createmusic.im.ctmim.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.im.ctmim.adapter.SendLyricListAdapter;
import com.galnelio.createmusic.im.ctmim.viewmodel.SendLyricListViewModel;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

public class SendLyricListFragment extends BaseNewFragment<SendLyricListViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vertical_recycler;
    }

    @Override
    public Class<SendLyricListViewModel> getViewModelClass() {
        return SendLyricListViewModel.class;
    }

    @Override
    public void initView(View view) {
        RefreshRecyclerView recyclerView=view.findViewById(R.id.rr_view);
        recyclerView.getRefreshLayout().setEnabled(false);
        RecyclerView listView=recyclerView.getRecyclerView();
        SendLyricListAdapter adapter=new SendLyricListAdapter();
        listView.setAdapter(adapter);
        BasicListHelper helper = new BasicListHelper(recyclerView,adapter,this,viewModel);
        // markNoMore is called straight after the helper is built, so the list is set up as a
        // single page with no load-more step.
        helper.markNoMore();
    }
}
