/*
 * Activity showing a refreshable list of gift details for one object named by intent extras.
 * initView copies "key_object_type" and "key_object_id" into the view model before creating
 * BasicListHelper with that view model and asking it to refresh. It then attaches an item
 * decoration that pads every item on three sides and pads the last one at the bottom as well.
 */
package com.galnelio.createmusic.gift.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.gift.adapter.GiftDetailAdapter;
import com.galnelio.createmusic.gift.viewmodel.GiftDetailViewModel;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

public class GiftDetailActivity extends BaseNewActivity<GiftDetailViewModel> {

    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void initView() {
        Intent intent = getIntent();
        String objectType = intent.getStringExtra("key_object_type");
        String objectId = intent.getStringExtra("key_object_id");

        // getStringExtra returns null for a missing extra, so these fields may be null when the
        // activity is opened without them.
        viewModel.objectType = objectType;
        viewModel.objectId = objectId;

        RefreshRecyclerView findViewById = findViewById(R.id.recycler_view);
        RecyclerView recyclerView = findViewById.getRecyclerView();
        GiftDetailAdapter giftDetailAdapter = new GiftDetailAdapter();
        recyclerView.setAdapter(giftDetailAdapter);
        BasicListHelper basicListHelper = new BasicListHelper(findViewById, giftDetailAdapter, this, viewModel);
        basicListHelper.refreshData();

        // The count check stops a second decoration from being added if initView runs again on the
        // same RecyclerView, which would double every offset.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
                    int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                    int itemCount = state.getItemCount();
                    // Each item gets padding on the left, right and top, so adjacent items are
                    // separated by a single padding rather than two.
                    rect.left = (int) ResourceUtils.getDimension(GiftDetailActivity.this, R.dimen.padding);
                    rect.right = (int) ResourceUtils.getDimension(GiftDetailActivity.this, R.dimen.padding);
                    rect.top = (int) ResourceUtils.getDimension(GiftDetailActivity.this, R.dimen.padding);
                    // Only the last adapter position gets bottom padding. With five items, only
                    // position 4 gets it, leaving one padding under the end of the list.
                    if (itemCount - 1 == childAdapterPosition) {
                        rect.bottom = (int) ResourceUtils.getDimension(GiftDetailActivity.this, R.dimen.padding);
                    }
                }
            });
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    @Override
    public final Class<GiftDetailViewModel> getViewModelClass() {
        return GiftDetailViewModel.class;
    }

}
