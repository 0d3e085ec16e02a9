/*
 * Shows one rhyme template in two ViewPager2 pages, a detail fragment and a work list fragment,
 * under the tab layout of the title bar. initView takes the template from the intent when it is
 * there; otherwise it asks the view model to load it by id and waits for its LiveData. setupTabs
 * then builds both fragments from the template and installs an adapter over the shared fragments
 * list. It also binds the tabs and appends the work count to the second tab title.
 */
package com.galnelio.createmusic.lyric.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.common.fragment.CommonWorkListFragment;
import com.galnelio.createmusic.home.model.RhymeTemplateModel;
import com.galnelio.createmusic.lyric.fragment.LyricRhymeDetailFragment;
import com.galnelio.createmusic.lyric.viewmodel.LyricRhymeDetailActivityViewModel;
import com.galnelio.createmusic.weight.TitleBarTabLayoutView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class LyricRhymeDetailActivity extends BaseNewActivity<LyricRhymeDetailActivityViewModel> {
    public ViewPager2 viewPager;
    /**
     * Titles are indexed by page position, so their order must match the order in which setupTabs
     * adds fragments: detail first, works second.
     */
    public final String[] tabTitles = {"韵脚详情", "同韵作品"};
    public static final int defaultValue = 0;
    public RhymeTemplateModel template;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public TitleBarTabLayoutView titleBar;

    /** Opens the template by id; it is loaded in initView. */
    public static void start(Context context, String rhymeId) {
        Intent intent = new Intent(context, LyricRhymeDetailActivity.class);
        intent.putExtra("key_rhyme_id", rhymeId);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_lyric_rhyme_detail;
    }

    @Override
    public final Class<LyricRhymeDetailActivityViewModel> getViewModelClass() {
        return LyricRhymeDetailActivityViewModel.class;
    }

    @Override
    public final void initView() {
        viewPager = findViewById(R.id.viewpager2);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setRightViewIsShow(false);

        // start puts only the id, so a launch through it leaves template null and takes the
        // loading branch below.
        template = (RhymeTemplateModel) getIntent().getSerializableExtra("key_rhyme_template");
        String rhymeId = getIntent().getStringExtra("key_rhyme_id");
        // When no template was passed, the tabs are built only after the template loads. Every
        // emission of the LiveData calls setupTabs again, and each call rebuilds the list of
        // fragments.
        if (template == null) {
            //没有传递韵脚信息
            viewModel.loadRhymeTemplate(rhymeId);
            viewModel.rhymeTemplate.observe(this, model -> {
                template = model;
                setupTabs();
            });
        } else {
            setupTabs();
        }
    }

    /**
     * 设置页面
     */
    public final void setupTabs() {
        // template is dereferenced below for the work list id and the tab count, so this method
        // may only run once template has been set.
        fragments.clear();
        //韵脚详情页面
        LyricRhymeDetailFragment lyricRhymeDetailFragment = new LyricRhymeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_rhyme_template", template);
        lyricRhymeDetailFragment.setArguments(bundle);
        fragments.add(lyricRhymeDetailFragment);

        //同韵作品
        String workId = template.getId();
        CommonWorkListFragment workListFragment = new CommonWorkListFragment();
        Bundle workBundle = new Bundle();
        workBundle.putString("key_id", workId);
        workBundle.putInt("key_type", 15);
        workListFragment.setArguments(workBundle);
        fragments.add(workListFragment);

        //设置ViewPager2的适配器
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Hands back the instance already built in fragments for that position, 0 for the
                // detail page and 1 for the work list.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        //关联TabLayout和ViewPager2
        new TabLayoutMediator(titleBar.getTabLayout(), viewPager, (tab, position) -> tab.setText(tabTitles[position])).attach();

        //在同韵作品标签上显示作品数
        TabLayout.Tab workTab = titleBar.getTabLayout().getTabAt(1);
        if (workTab != null && template.getWorkCount() != 0) {
            workTab.setText(tabTitles[1] + template.getWorkCount());
        }
    }
}
