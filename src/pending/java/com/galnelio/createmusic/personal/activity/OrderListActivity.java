/*
 * Shows an order list in a pull-to-refresh view and manages the media player that
 * OrderListInfoAdapter exposes. initView creates the adapter with an empty list and hands it, the
 * refresh view, this activity and the view model to BasicListHelper, whose init connects loading
 * to the list.
 */
package com.galnelio.createmusic.personal.activity;

import android.content.Context;
import android.content.Intent;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.personal.adapter.OrderListInfoAdapter;
import com.galnelio.createmusic.personal.viewmodel.OrderListViewModel;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

import java.util.ArrayList;

public class OrderListActivity extends BaseNewActivity<OrderListViewModel> {


    public static void start(Context context)
    {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    public OrderListInfoAdapter adapter;

    @Override
    public Class<OrderListViewModel> getViewModelClass() {
        return OrderListViewModel.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after initView and its player may not exist yet, so both are
        // checked before releasing the player when the screen is destroyed.
        if (adapter!=null && adapter.getMediaPlayer()!=null){
            adapter.getMediaPlayer().release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops audio once the screen leaves the foreground while keeping the player
        // for later use.
        if (adapter!=null && adapter.getMediaPlayer()!=null){
            adapter.getMediaPlayer().pause();
        }
    }

    @Override
    public void initView() {
        RefreshRecyclerView mRefreshRecyclerView=findViewById(R.id.refresh);
        adapter=new OrderListInfoAdapter(new ArrayList<>());
        mRefreshRecyclerView.getRecyclerView().setAdapter(adapter);
        BasicListHelper helper=new BasicListHelper(mRefreshRecyclerView,adapter,this,viewModel);
        helper.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }
}
