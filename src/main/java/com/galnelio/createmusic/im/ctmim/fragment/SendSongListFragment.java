/*
 * Shows sendable songs in a vertical list driven by BasicListHelper, with refresh switched off and
 * a gap above every item. It ties the adapter's player to the fragment lifecycle, pausing it on
 * pause and releasing it on destroy.
 */
package com.galnelio.createmusic.im.ctmim.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.im.ctmim.adapter.SendSongListAdapter;
import com.galnelio.createmusic.im.ctmim.viewmodel.SendSongListViewModel;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

public class SendSongListFragment extends BaseNewFragment<SendSongListViewModel> {

    public SendSongListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vertical_recycler;
    }

    @Override
    public Class<SendSongListViewModel> getViewModelClass() {
        return SendSongListViewModel.class;
    }

    @Override
    public void initView(View view) {
        RefreshRecyclerView recyclerView=view.findViewById(R.id.rr_view);
        recyclerView.getRefreshLayout().setEnabled(false);
        RecyclerView listView=recyclerView.getRecyclerView();
        adapter=new SendSongListAdapter();
        listView.setAdapter(adapter);
        BasicListHelper helper = new BasicListHelper(recyclerView,adapter,this,viewModel);
        helper.markNoMore();
        // The count guard adds the decoration only once, so running initView again on the same
        // RecyclerView does not stack gaps.
        if(listView.getItemDecorationCount()==0){
            listView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Every item, the first included, gets the DP_10 dimension as its top offset.
                    outRect.top=(int) ResourceUtils.getDimension(R.dimen.DP_10);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks cover a pause or destroy that comes before initView has created the
        // adapter.
        if(adapter!=null&&adapter.player!=null){
            adapter.player.pausePlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adapter!=null&&adapter.player!=null){
            // After release the adapter still holds this same player object and makes no new one.
            adapter.player.release();
        }
    }
}
