/*
 * Shows one accompaniment's details in a two-tab pager under a title bar whose right button opens
 * a share dialog. start puts the accompaniment id and list-action model into intent extras, and
 * initView reads them back and wires the share button. onPostCreate records a play, requests the
 * detail, and rebuilds both tabs each time the view model emits the model. Collect and uncollect
 * events from the event bus are passed on to the view model, and its results update the collected
 * flag on the held model.
 */
package com.galnelio.createmusic.song.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.fragment.CommonUtils;
import com.galnelio.createmusic.common.fragment.CommonWorkListFragment;
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel;
import com.galnelio.createmusic.song.event.CollectAccompanyEvent;
import com.galnelio.createmusic.song.fragment.AccompanyDetailFragment;
import com.galnelio.createmusic.song.fragment.ShareAccompanyDialogFragment;
import com.galnelio.createmusic.song.viewmodel.AccompanyDetailViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.weight.TitleBarTabLayoutView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AccompanyDetailActivity extends BaseNewActivity<AccompanyDetailViewModel> {
    /**
     * Titles are picked per tab position; the second title also gets the work count appended once
     * the model arrives.
     */
    public final String[] tabTitles = new String[]{"伴奏详情", "同伴奏作品"};
    /**
     * Position of the detail tab, the only tab that shows the share button; the works tab is at
     * DEFAULT_TAB_INDEX + 1.
     */
    public static final int DEFAULT_TAB_INDEX = 0;
    public String accompanyId;
    public AccompanyListActionModel accompanyListActionModel;


    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public ViewPager2 viewPager;
    /**
     * Stays null until the first emission from the view model, so share clicks before that are
     * ignored.
     */
    public AccompanyModel accompanyModel;

    public TitleBarTabLayoutView titleBarView;

    /**
     * Both listeners are kept so that a later emission can detach or unregister the previous ones
     * before adding new ones; otherwise tab titles and share-button toggling would be driven
     * twice.
     */
    private TabLayoutMediator tabLayoutMediator;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * The extra keys must match the ones initView reads back.
     */
    public static void start(Context context, String accompanyId, AccompanyListActionModel accompanyListActionModel) {
        Intent intent = CommonUtils.createIntentWithExtra(context, AccompanyDetailActivity.class, "key_accompany_id",
                accompanyId);
        intent.putExtra("key_accompany_list_action_model", accompanyListActionModel);
        context.startActivity(intent);
    }

    @Override
    public final void initView() {
        accompanyId = getIntent().getStringExtra("key_accompany_id");
        // Read back as Serializable, so it is null when the caller passed null or no extra.
        accompanyListActionModel = (AccompanyListActionModel) getIntent().getSerializableExtra("key_accompany_list_action_model");
        viewPager = findViewById(R.id.viewPager);
        viewPager = findViewById(R.id.viewPager);
        titleBarView = findViewById(R.id.titleBarView);
        titleBarView.setRightViewClickListener(v -> {
            if (ObjectUtils.isEmpty(accompanyModel)) {
                return;
            }
            ShareAccompanyDialogFragment.show(AccompanyDetailActivity.this, getSupportFragmentManager(), accompanyModel);
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the analytics pair
        // closes.
        MobclickAgent.onPageEnd("伴奏详情");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("伴奏详情");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_accompany_detail;
    }

    @Override
    public final Class<AccompanyDetailViewModel> getViewModelClass() {
        return AccompanyDetailViewModel.class;
    }

    @Override
    public final void onPostCreate() {
        // A play is counted every time onPostCreate runs, before the detail has loaded.
        viewModel.addPlayCount(accompanyId);
        viewModel.loadAccompanyDetail(this, accompanyId);
        // Each emission builds both tab fragments from the newly loaded model and replaces the
        // list contents with them, then sets a new adapter.
        viewModel.accompany.observe(this, accompanyModel -> {
            this.accompanyModel = accompanyModel;
            fragments.clear();
            Fragment accompanyDetailFragment = new AccompanyDetailFragment();
            Bundle accompanyBundle = new Bundle();
            accompanyBundle.putSerializable("key_accompany", accompanyModel);
            accompanyBundle.putSerializable("key_accompany_list_action_model", accompanyListActionModel);
            accompanyDetailFragment.setArguments(accompanyBundle);
            fragments.add(accompanyDetailFragment);
            Fragment workListFragment = new CommonWorkListFragment();
            Bundle workListBundle = new Bundle();
            // The works list receives the accompaniment id plus a fixed type code instead of the
            // model.
            workListBundle.putString("key_id", accompanyId);
            workListBundle.putInt("key_type", 13);
            workListFragment.setArguments(workListBundle);
            fragments.add(workListFragment);

            // A fresh adapter is set on each emission; the fragment list must already be filled,
            // because createFragment hands back those instances by position.
            viewPager.setAdapter(new FragmentStateAdapter(this) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getItemCount() {
                    return fragments.size();
                }
            });

            if (tabLayoutMediator != null) {
                tabLayoutMediator.detach();
            }
            tabLayoutMediator = new TabLayoutMediator(titleBarView.getTabLayout(), viewPager, (tab, position) -> {
                // The modulo keeps the index inside the two-entry title array for any position.
                tab.setText(tabTitles[position % tabTitles.length]);
            });
            tabLayoutMediator.attach();

            // The share button is only shown on the detail tab
            if (pageChangeCallback != null) {
                viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            }
            pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    titleBarView.setRightViewIsShow(position == DEFAULT_TAB_INDEX);
                }
            };
            viewPager.registerOnPageChangeCallback(pageChangeCallback);

            // This runs after attach has set the default titles, so it overrides the second one;
            // for example a work count of 5 appends 5 to the title, while 0 leaves the plain
            // title.
            TabLayout.Tab tab = titleBarView.getTabLayout().getTabAt(DEFAULT_TAB_INDEX + 1);
            if (tab != null && accompanyModel.getWorkCount() != 0) {
                tab.setText(tabTitles[DEFAULT_TAB_INDEX + 1] + accompanyModel.getWorkCount());
            }
        });
        LiveEventBus.get(CollectAccompanyEvent.class).observe(this, event -> {
            // Each event only forwards the wanted state; the held model changes later, when the
            // view model's result arrives.
            if (event.isCollect()) {
                viewModel.collectAccompany(accompanyId);
            } else {
                viewModel.uncollectAccompany(accompanyId);
            }
        });
        viewModel.collectResult.observe(this, aBoolean -> {
            // Relies on accompanyModel having been set by an earlier detail emission.
            accompanyModel.setCollected(true);
        });
        viewModel.uncollectResult.observe(this, aBoolean -> {
            accompanyModel.setCollected(false);
        });
    }
}
