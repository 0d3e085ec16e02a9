/*
 * Shows the lyrics of one theme in a refreshable list. initView reads the theme id and an optional
 * song from the arguments and gives the id to the view model as its keyword. It then wires the
 * list adapter, this fragment and the view model together through BasicListHelper.
 */
package com.galnelio.createmusic.home.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.home.adapter.LyricListAdapter;
import com.galnelio.createmusic.home.viewmodel.LyricListViewModel;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

/**
 * 歌词列表
 */
public class LyricListFragment extends BaseNewFragment<LyricListViewModel> {

    public LyricListAdapter adapter;
    public SongModel song;

    @Override
    public final int getLayoutId() {
        return R.layout.common_refresh_recyclerview;
    }

    @Override
    public final Class<LyricListViewModel> getViewModelClass() {
        return LyricListViewModel.class;
    }

    @Override
    public final void initView(@NonNull View view) {
        // Without arguments the method returns before the list gets an adapter or a helper.
        if (getArguments() == null) {
            return;
        }
        // 必需参数
        String id = getArguments().getString("key_theme_id");
        song = (SongModel) getArguments().getSerializable("key_song");
        // The keyword is set before the helper is built around the view model.
        viewModel.keyword = id;

        RefreshRecyclerView refreshRecyclerView = view.findViewById(R.id.refreshRecyclerView);
        RecyclerView recyclerView = refreshRecyclerView.getRecyclerView();
        // The count check stops a repeated initView on the same list from stacking decorations and
        // doubling the gap.
        if (recyclerView.getItemDecorationCount() == 0) {
            RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Every item, the first one included, gets a top gap the size of the dp_15
                    // dimension.
                    outRect.top = (int) ResourceUtils.getDimension(R.dimen.dp_15);
                }
            };
            recyclerView.addItemDecoration(itemDecoration);
        }
        adapter = new LyricListAdapter(R.layout.lyric_item_card_view_1);
        // The adapter gets the song from the arguments, which is null when the caller put none in.
        adapter.song = song;
        recyclerView.setAdapter(adapter);
        new BasicListHelper(refreshRecyclerView, adapter, this, viewModel)
                .markNoMore();
    }
}
