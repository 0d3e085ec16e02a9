/*
 * Shows a refreshable list of accompaniment products for a list of product ids passed in the
 * launching intent. initView joins those ids into the view model's keyword builder before
 * BasicListHelper.refreshData starts the first load, so the keyword text is complete when loading
 * begins. The adapter is attached to the inner RecyclerView and also handed to the helper, and a
 * bottom view is added as its footer.
 */
package com.galnelio.createmusic.song.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.song.adapter.AccompanyProductListAdapter;
import com.galnelio.createmusic.song.view.AccompanyProductListBottomView;
import com.galnelio.createmusic.song.viewmodel.AccompanyProductListViewModel;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

import java.util.List;

public class AccompanyProductListActivity extends BaseNewActivity<AccompanyProductListViewModel> {

    public AccompanyProductListAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_accompany_product_list;
    }

    @Override
    public final void initView() {
        List<String> productIds = getIntent().getStringArrayListExtra("key_product_ids");

        // comma-separated ids, starting from the second entry
        for (int i = 1; i < productIds.size(); i++) {
            // Each id is appended to the view model's keywordBuilder, which is not cleared here:
            // for ids a, b, c the builder gets b,c, and with one id or none nothing is added.
            StringBuilder builder = viewModel.keywordBuilder.append(productIds.get(i));
            if (i != productIds.size() - 1) {
                builder.append(",");
            }
        }

        RefreshRecyclerView recyclerView = findViewById(R.id.recyclerView);
        RecyclerView rv = recyclerView.getRecyclerView();
        adapter = new AccompanyProductListAdapter();
        rv.setAdapter(adapter);
        new BasicListHelper(recyclerView, adapter, this, (BaseListViewModel) viewModel).refreshData();

        adapter.addFooterView(new AccompanyProductListBottomView(this));
    }

    @Override
    public final Class<AccompanyProductListViewModel> getViewModelClass() {
        return AccompanyProductListViewModel.class;
    }
}
