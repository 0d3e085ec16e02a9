/*
 * Shows the user's blacklist in a refreshable list and lets any entry be removed. BasicListHelper
 * is built from the view, adapter, activity and view model, and it loads the rows. Once the view
 * model reports an unblock, the whole list is loaded again.
 */
package com.galnelio.createmusic.personal.activity;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.personal.adapter.BlacklistAdapter;
import com.galnelio.createmusic.personal.viewmodel.BlacklistViewModel;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

public class BlacklistActivity extends BaseNewActivity<BlacklistViewModel> {
    public static final int defaultCode = 0;
    public BasicListHelper listHelper;

    @Override
    public final void initView() {
        RefreshRecyclerView refreshRecyclerView=findViewById(R.id.refresh_recyclerView);
        BlacklistAdapter listAdapter=new BlacklistAdapter();
        refreshRecyclerView.getRecyclerView().setAdapter(listAdapter);
        listHelper=new BasicListHelper(refreshRecyclerView,listAdapter,this,viewModel);
        // The first load starts here, before the remove listener is attached. The adapter's remove
        // click only passes the user id on to the view model.
        listHelper.refreshData();
        listAdapter.onClickRemoveBlackListListener = new BlacklistAdapter.OnClickRemoveBlackListListener() {
            @Override
            public void onRemove(String userId) {
                viewModel.unblockUser(userId);
            }
        };
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    public final Class<BlacklistViewModel> getViewModelClass() {
        return BlacklistViewModel.class;
    }

    @Override
    public final void onPostCreate() {
        // reload the list once a user has been removed from the blacklist
        viewModel.unblockResult.observe(this, aBoolean -> {
            // This reloads on every emission whatever the Boolean holds. It depends on listHelper,
            // which is assigned in initView and is null until then.
            listHelper.refreshData();
        });
    }
}
