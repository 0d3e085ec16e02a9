/*
 * Hosts a five-page community pager whose tabs take their titles from tabTitles and whose pages
 * are list fragments built once in initView and kept in fragments. The pager adapter hands out
 * those kept instances. That lets selectTab switch pages and refresh the target page's view model,
 * and lets stopCurrentPlayer reach the visible page's player. onPause calls stopCurrentPlayer.
 * tabLayout and viewPager stay null until initView runs.
 */
package com.galnelio.createmusic.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.common.adapter.CommonSongListAdapter;
import com.galnelio.createmusic.common.fragment.CommonAccompanyListFragment;
import com.galnelio.createmusic.common.fragment.CommonAlbumListFragment;
import com.galnelio.createmusic.common.fragment.CommonLyricListFragment;
import com.galnelio.createmusic.common.fragment.CommonSongListFragment;
import com.galnelio.createmusic.common.fragment.CommonWorkListWithMiniPlayerFragment;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * select 社区:作品，专辑，作词，作曲，伴奏
 */
public class HomeNewTabFragment extends BaseNewFragment {

    /**
     * The tab mediator reads these titles by pager position, so the five entries must stay in step
     * with the five pages added in initView.
     */
    public static final String[] tabTitles = {
            "作品", "专辑", "作词", "作曲", "伴奏"
    };

    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * initView fills this list; the adapter, selectTab and stopCurrentPlayer read it by index. It
     * is empty until initView runs.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public final Class getViewModelClass() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_select_tab;
    }

    @Override
    public final void initView(@NonNull View view) {
        // The list is cleared first so that a second initView, as when the view is recreated,
        // rebuilds five pages instead of growing to ten; with ten, the mediator would read
        // tabTitles[5], past the end of the array.
        fragments.clear();
        // Pages go in positional order (works, albums, lyrics, songs, accompaniment), which must
        // match tabTitles and the casts in selectTab.
        fragments.add(CommonWorkListWithMiniPlayerFragment.Companion.newInstance(0, ""));

        {
            CommonAlbumListFragment fragment = new CommonAlbumListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key_type", 0);
            bundle.putString("key_user_id", "");
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        {
            CommonLyricListFragment fragment = new CommonLyricListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key_type", 12);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        {
            CommonSongListFragment fragment = new CommonSongListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key_type", 12);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        {
            CommonAccompanyListFragment fragment = new CommonAccompanyListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key_type", 14);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // 取消懒加载
        viewPager.setOffscreenPageLimit(4);
        // The adapter returns the fragments held in the list rather than creating new ones, so the
        // instances that selectTab and stopCurrentPlayer read are the ones on screen, unless the
        // pager restored its own pages from saved state.
        viewPager.setAdapter(new FragmentStateAdapter(HomeNewTabFragment.this) {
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
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(tabTitles[position])).attach();
    }

    /**
     * Pauses the visible page's player only when that page is a CommonSongListFragment whose
     * adapter has a player; other pages are left alone.
     */
    public final void stopCurrentPlayer() {
        // Before initView the list is empty and viewPager is still null, so this early return
        // keeps the lookup below from touching the pager.
        if (ObjectUtils.isEmpty(fragments)) {
            return;
        }
        // After a state restore the pager shows its own restored pages, not the held instances.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
        // FragmentStateAdapter tags each page "f" plus its item id, which defaults to the
        // position, so the lookup finds the live page; when it finds nothing, the kept instance at
        // that position is used.
        if (fragment == null) {
            fragment = fragments.get(viewPager.getCurrentItem());
        }
        if (fragment instanceof CommonSongListFragment) {
            CommonSongListAdapter adapter = ((CommonSongListFragment) fragment).adapter;
            if (adapter != null && adapter.player != null) {
                adapter.player.pausePlayback();
            }
        }
    }

    /**
     * 手动设置当前显示的tab
     *
     * @param position 0:作品，1：专辑，2：作词，3：作曲，4：伴奏
     */
    public final void selectTab(int position) {
        // Before initView tabLayout is null and the call does nothing; post runs the switch later
        // on the tab layout's message queue.
        if (tabLayout != null) {
            tabLayout.post(() -> {
                viewPager.setCurrentItem(position, false);
                // The refresh goes through the kept instance for the target position, and position
                // 4 only switches pages; the casts rely on the page order set in initView.
                if (position == 0) {
                    ((CommonWorkListWithMiniPlayerFragment) fragments.get(0)).getViewModel().refresh();
                } else if (position == 1) {
                    ((CommonAlbumListFragment) fragments.get(1)).getAlbumViewModel().refresh();
                } else if (position == 2) {
                    ((CommonLyricListFragment) fragments.get(2)).viewModel.refresh();
                } else if (position == 3) {
                    ((CommonSongListFragment) fragments.get(3)).viewModel.refresh();
                }
            });
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        stopCurrentPlayer();
    }
}
