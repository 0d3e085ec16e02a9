/*
 * Hosts three tabs in a ViewPager2, with each page a fresh list fragment chosen by position and
 * each tab labelled from TAB_TITLES by a TabLayoutMediator.
 */
package com.galnelio.createmusic.im.ctmim.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.im.ctmim.fragment.SendLyricListFragment;
import com.galnelio.createmusic.im.ctmim.fragment.SendSongListFragment;
import com.galnelio.createmusic.im.ctmim.fragment.SendWorkListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class SendWorkTabActivity extends BaseNewActivity {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Works, lyrics and composition. The array's length sets the page count, so its entries must
     * stay in the order createFragment maps positions.
     */
    public static final String[] TAB_TITLES=new String[]{"作品","作词","作曲"};

    @Override
    public final Class getViewModelClass() {
        // No view model class is supplied for this screen.
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_send_song_tab;
    }

    @Override
    public final void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions 0 and 1 get the work and lyric lists. Every other position, which with
                // three titles is 2, falls through to the song list.
                if(position == 0) {
                    return new SendWorkListFragment();
                }else if(position == 1) {
                    return new SendLyricListFragment();
                }
                return new SendSongListFragment();
            }

            @Override
            public int getItemCount() {
                return TAB_TITLES.length;
            }
        };
        viewPager.setAdapter(adapter);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(TAB_TITLES[position]);
            }
        });
        // Attached after setAdapter, because TabLayoutMediator needs an adapter at attach time.
        mediator.attach();
    }
}
