/*
 * Shows a list of users, with the title and analytics page name picked by the "key_type" extra.
 * Type 0 and type 1 each get a fixed title, and other values leave the title and tracking unset.
 * initView copies the type and the "key_user_id" extra into the view model and sets up spacing,
 * the adapter and a BasicListHelper. It then subscribes to FollowEvent on the bus, so a follow
 * change made elsewhere updates the matching row's relation. onResume and onPause report page
 * start and end under the same name.
 */
package com.galnelio.createmusic.personal.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.common.event.FollowEvent;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.personal.adapter.UserListAdapter;
import com.galnelio.createmusic.personal.viewmodel.UserListViewModel;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class UserListActivity extends BaseNewActivity<UserListViewModel> {
    /**
     * Set in initView. If initView returns early it keeps the int default 0, so onResume and
     * onPause still track the type 0 page.
     */
    public int pageType;
    public static final int defaultType = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_list;
    }

    @Override
    public final void initView() {
        // Without extras nothing below runs: no title, no view model type or user id, no adapter
        // and no event subscription.
        if (getIntent().getExtras() == null) {
            return;
        }

        TitleBarView titleBarView = findViewById(R.id.view_title_bar);

        // A missing key falls back to defaultType, which is 0.
        this.pageType = getIntent().getIntExtra("key_type", defaultType);
        if (this.pageType == 0) {
            titleBarView.setTitle("关注");
        } else if (this.pageType == 1) {
            titleBarView.setTitle("粉丝");
        }

        this.viewModel.listType = this.pageType;
        this.viewModel.userId = getIntent().getStringExtra("key_user_id");

        RefreshRecyclerView refreshRecyclerView = findViewById(R.id.refresh_recycler_view_list);
        RecyclerView recyclerView = refreshRecyclerView.getRecyclerView();
        // The check stops a second decoration from being added to a RecyclerView that already has
        // one, which would double the offsets.
        if (recyclerView.getItemDecorationCount() == 0) {
            // Same spacing around every item; the last item also gets bottom spacing.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    int itemCount = state.getItemCount();
                    outRect.left = (int) ResourceUtils.getDimension(UserListActivity.this, R.dimen.spacing_medium);
                    outRect.right = (int) ResourceUtils.getDimension(UserListActivity.this, R.dimen.spacing_medium);
                    outRect.top = (int) ResourceUtils.getDimension(UserListActivity.this, R.dimen.spacing_medium);
                    // Only the last position gets bottom spacing. Every other gap comes from the
                    // next item's top spacing, so each gap is one medium spacing rather than two.
                    if (itemCount - 1 == position) {
                        outRect.bottom = (int) ResourceUtils.getDimension(UserListActivity.this, R.dimen.spacing_medium);
                    }
                }
            });
        }
        UserListAdapter adapter = new UserListAdapter(this);
        recyclerView.setAdapter(adapter);
        (new BasicListHelper(refreshRecyclerView, adapter, this, (BaseListViewModel) this.viewModel)).refreshData();

        // Updates the relation of the matching user when a follow event arrives.
        Disposable subscriber = RxBus.getInstance().observeEvents(FollowEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FollowEvent>() {
            @Override
            public final void accept(FollowEvent followEvent) {
                // Linear scan by user id that stops at the first match. A duplicated id updates
                // only its first row, and an id not in the list changes nothing.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    UserModel userModel = adapter.getData().get(i);
                    if (userModel.getId().equals(followEvent.id)) {
                        userModel.setRelation(followEvent.status);
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        });
        // Kept with the activity's other disposables rather than dropped, so the subscription can
        // be released with them.
        this.disposables.add(subscriber);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The name must match the one used in onPause so start and end calls pair up.
        if (this.pageType == 0) {
            MobclickAgent.onPageStart("关注");
        } else if (this.pageType == 1) {
            MobclickAgent.onPageStart("粉丝");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.pageType == 0) {
            MobclickAgent.onPageEnd("关注");
        } else if (this.pageType == 1) {
            MobclickAgent.onPageEnd("粉丝");
        }
    }

    @Override
    public final Class getViewModelClass() {
        return UserListViewModel.class;
    }
}
