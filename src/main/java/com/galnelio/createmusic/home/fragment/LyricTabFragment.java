/*
 * Shows lyric themes as tabs, with each page a LyricListFragment for one theme, plus a button that
 * starts free-form lyric creation. initView finds the views and sets the button's click handler.
 * afterCreateView reads the fields initView assigns, so it depends on initView having run first.
 * It asks the view model for themes, and for each non-empty list it observes it rebuilds the pager
 * adapter and the tab mediator from that list.
 */
package com.galnelio.createmusic.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.home.viewmodel.LyricTabViewModel;
import com.galnelio.createmusic.lyric.activity.LyricFreedomCreateActivity;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportNewUserUtil;
import com.galnelio.createmusic.weight.CTMCenterButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * 歌词主题列表
 */
public class LyricTabFragment extends BaseNewFragment<LyricTabViewModel> {


    @Override
    public final int getLayoutId() {
        return R.layout.lyric_theme_tab;
    }

    @Override
    public final Class<LyricTabViewModel> getViewModelClass() {
        return LyricTabViewModel.class;
    }

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public CTMCenterButton createButton;

    @Override
    public final void initView(@NonNull View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        createButton = view.findViewById(R.id.lyric_create_button);
        // Opens the creation screen with a new, empty LyricProject in the intent extras, then
        // reports the freedomCreateLyric event.
        createButton.setOnClickListener(v -> {
            Context context = requireContext();
            LyricProject project = new LyricProject();
            Intent intent = new Intent(context, LyricFreedomCreateActivity.class);
            intent.putExtra("key_lyric_project", project);
            context.startActivity(intent);

            requireContext();
            ReportNewUserUtil.reportEvent("freedomCreateLyric");
        });
    }

    @Override
    public final void afterCreateView() {
        // Without arguments the themes are not loaded and no observer is registered, so the pager
        // gets no adapter.
        if (getArguments() == null) {
            return;
        }
        SongModel song = (SongModel) getArguments().getSerializable("key_song");
        // When a song was passed, the create button is hidden and the tab strip's top margin is
        // set to 0.
        if (song != null) {
            createButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
            lp.topMargin = 0;
        }

        viewModel.loadThemes();
        viewModel.themes.observe(this, list -> {
            // An empty or missing list is ignored, which leaves whatever adapter the pager already
            // has.
            if (ObjectUtils.isEmpty(list)) {
                return;
            }
            viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle()) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    // Pages are built on demand from the observed list; each gets its own theme id
                    // and the same song, which may be null.
                    String id = list.get(position).getId();
                    Fragment fragment = new LyricListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_theme_id", id);
                    bundle.putSerializable("key_song", song);
                    fragment.setArguments(bundle);
                    return fragment;
                }

                @Override
                public int getItemCount() {
                    return list.size();
                }
            });
            // Tab labels come from the same list as the pages, so tab i and page i always name the
            // same theme.
            new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(list.get(position).getText())).attach();
        });
    }
}
