/*
 * Hosts two tabbed feed lists for one lyric or song id taken from the intent. The key type decides
 * which pair of CommonFeedListFragment instances is built: feed types 4 and 6 with "key_lyric_id",
 * or 3 and 5 with "key_song_id". ViewPager2 pages through the fragments list while
 * TabLayoutMediator labels the tabs from titles by position. When the creating-together count is
 * 0, the second tab opens first.
 */
package com.galnelio.createmusic.common.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.weight.TitleBarTabLayoutView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class CreatingTogetherActivity extends BaseNewActivity {

    public static final int DEFAULT_KEY_TYPE = 0;

    public ViewPager2 viewPager;
    public TitleBarTabLayoutView tabLayout;
    /**
     * The titles are indexed in the same order as fragments: index 0 labels the first feed added,
     * index 1 the second.
     */
    public final String[] titles = new String[]{"共创", "系统匹配"};
    public final ArrayList fragments = new ArrayList<>();

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tab_discover);
        tabLayout.setRightViewIsShow(false);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(1);
        // A missing key_type extra falls back to 0, which takes the lyric branch.
        int keyType = getIntent().getIntExtra("key_type", DEFAULT_KEY_TYPE);
        String id = getIntent().getStringExtra("key_id");
        // A missing count extra also reads as 0, which opens the second tab below.
        int creatingTogetherCount = getIntent().getIntExtra("key_creating_together_count", 0);
        // key type 0: lyric, 1: song
        if (keyType == 0) {
            CommonFeedListFragment thanksFeed = new CommonFeedListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key_type", 4);
            bundle.putString("key_lyric_id", id);
            thanksFeed.setArguments(bundle);
            fragments.add(thanksFeed);
            CommonFeedListFragment fragment = new CommonFeedListFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("key_type", 6);
            bundle2.putString("key_lyric_id", id);
            fragment.setArguments(bundle2);
            fragments.add(fragment);
        } else if (keyType == 1) {
            CommonFeedListFragment thanksFeed = new CommonFeedListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key_type", 3);
            bundle.putString("key_song_id", id);
            thanksFeed.setArguments(bundle);
            fragments.add(thanksFeed);
            CommonFeedListFragment fragment = new CommonFeedListFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("key_type", 5);
            bundle2.putString("key_song_id", id);
            fragment.setArguments(bundle2);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // ViewPager2 only asks for positions below getItemCount, so with two fragments the
                // modulo returns 0 or 1 unchanged; the stored instance is returned rather than a
                // new one.
                int mPosition = position % fragments.size();
                return (Fragment) fragments.get(mPosition);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        new TabLayoutMediator(tabLayout.getTabLayout(), viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // titles has two entries, matching the two fragments either branch adds, so each
                // page gets its own label.
                int mPosition = position % titles.length;
                tab.setText(titles[mPosition]);
            }
        }).attach();
        if (creatingTogetherCount == 0) {
            // This is set after the mediator is attached, so the selected tab follows the page;
            // for example, count 0 opens index 1, and any other count stays on index 0.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_creating_together;
    }

    @Nullable
    @Override
    public Class getViewModelClass() {
        // This activity does not use a view model class.
        return null;
    }
}
