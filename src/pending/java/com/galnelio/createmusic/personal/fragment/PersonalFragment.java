/*
 * Shows a user profile page: a collapsing header and title bar driven by PersonalViewModel, above
 * a ViewPager2 of content tabs. initView resolves userId, wires the views and builds the first
 * tabs. Each userInfo emission then checks for a level upgrade, refreshes the header views and
 * adds or relabels tabs by count. tabTitles and tabFragments are parallel lists that grow
 * together, and the pager adapter and TabLayoutMediator both read them by position. onResume,
 * onHiddenChanged and the AI music delete event all reload user info, which runs that update path
 * again.
 */
package com.galnelio.createmusic.personal.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.LevelModel;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.common.fragment.CommonAccompanyListFragment;
import com.galnelio.createmusic.common.fragment.CommonLyricListFragment;
import com.galnelio.createmusic.common.fragment.CommonSongListFragment;
import com.galnelio.createmusic.common.fragment.CommonWorkListWithMiniPlayerFragment;
import com.galnelio.createmusic.createcenter.event.AiMusicDeleteEvent;
import com.galnelio.createmusic.createcenter.fragment.AiMusicHistoryFragment;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.personal.dialog.LevelUpgradeDialog;
import com.galnelio.createmusic.personal.view.PersonalBlackView;
import com.galnelio.createmusic.personal.view.PersonalHeaderView;
import com.galnelio.createmusic.personal.view.PersonalTitleBarView;
import com.galnelio.createmusic.personal.viewmodel.PersonalViewModel;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.StatusBarUtil;
import com.galnelio.createmusic.weight.drawlayout.OpenOperationMenuEvent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseNewFragment<PersonalViewModel> {


    /**
     * The profile owner's id: the key_user_id argument when given, otherwise the session user.
     * onPause and onResume compare it with the session user to pick the analytics page name.
     */
    public String userId;

    public PersonalTitleBarView titleBar;
    public PersonalHeaderView headerView;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public FragmentStateAdapter pagerAdapter;
    public PersonalBlackView blackView;


    /**
     * Tab labels, matched by prefix so that a count suffix such as "作品 12" still matches "作品";
     * index i always pairs with index i of tabFragments.
     */
    public List<String> tabTitles = new ArrayList<>();
    public boolean firstShow = true;


    @Override
    public Class<PersonalViewModel> getViewModelClass() {
        return PersonalViewModel.class;
    }

    @Override
    public void observeViewModel() {


        // Every emission, including each reload from onResume, runs the level check and rewrites
        // the header and tab labels again, so these steps must cope with repeated calls carrying
        // the same data.
        viewModel.userInfo.observe(this, new Observer<UserInfo2Model>() {
            @Override
            public void onChanged(UserInfo2Model userInfo2Model) {
                checkLevelUpgrade(userInfo2Model);
                titleBar.setUserInfo(userInfo2Model);
                headerView.setUserInfo(userInfo2Model);
                updateTabCounts(userInfo2Model);
            }
        });

        // Only a true value acts; false leaves the block view as it is, so once shown it stays
        // visible.
        viewModel.blockState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    //拉黑则显示拉黑视图
                    blackView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Reloading user info runs updateTabCounts again through the userInfo observer, so the tab
        // counts follow the deletion.
        LiveEventBus.get(AiMusicDeleteEvent.class).observe(this, this::onAiMusicDeleted);
    }

    private void onAiMusicDeleted(AiMusicDeleteEvent event) {
        viewModel.loadUserInfo(requireActivity(), userId);
    }

    @Override
    public void initView(View rootView) {
        // Posts OpenOperationMenuEvent with 2 during setup; onHiddenChanged later posts 3 when
        // hidden and 2 again when shown.
        RxBus.getInstance().post(new OpenOperationMenuEvent(2));
        initTitleBar(rootView);

        // With an explicit key_user_id the title bar is told it is not shown from a tab; without
        // it the page shows the logged-in user.
        if (getArguments() != null && getArguments().containsKey("key_user_id")) {
            userId = getArguments().getString("key_user_id");
            titleBar.setIsFromTab(false);
        } else {
            titleBar.setIsFromTab(true);
            userId = UserSessionManager.getInstance().getUserId();
        }

        headerView = rootView.findViewById(R.id.recommendUserView);
        // Registered as lifecycle observers so the header view and title bar receive this
        // fragment's lifecycle callbacks.
        getLifecycle().addObserver(headerView);
        headerView.setViewModel(viewModel);

        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);




        blackView = rootView.findViewById(R.id.block_view);

        // Confirm blocks the profile owner and then closes the hosting activity; back closes it
        // without blocking.
        blackView.getBinding().btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.blockUser(userId);
                getActivity().finish();
            }
        });

        blackView.getBinding().btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Must run after userId is resolved, because the works tab fragment is created with it.
        initTabs();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding pauses playback only when the visible page is a song list; the isEmpty check
        // keeps get from failing before any tab exists.
        if (hidden) {
            if (!tabFragments.isEmpty() && tabFragments.get(viewPager.getCurrentItem()) instanceof CommonSongListFragment) {
                ((CommonSongListFragment) tabFragments.get(viewPager.getCurrentItem())).pausePlay();
            }

        }else {

            // Showing again resets userId to the session user, even if key_user_id had set another
            // id, then reloads so the counts are current.
            userId = UserSessionManager.getInstance().getUserId();
            viewModel.loadUserInfo(requireActivity(), userId);
        }
        if (hidden) {
            RxBus.getInstance().post(new OpenOperationMenuEvent(3));
        } else {
            RxBus.getInstance().post(new OpenOperationMenuEvent(2));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume and onPause use the same comparison, so the page start and end are recorded
        // under the same name.
        if (userId.equals(UserSessionManager.getInstance().getUserId())) {
            MobclickAgent.onPageEnd("我");
        } else {
            MobclickAgent.onPageEnd("个人主页");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userId.equals(UserSessionManager.getInstance().getUserId())) {
            MobclickAgent.onPageStart("我");
        } else {
            MobclickAgent.onPageStart("个人主页");
        }
        // Reloads on every resume so that returning to the page refreshes the header and tab
        // counts.
        viewModel.loadUserInfo(requireActivity(), userId);
    }

    /**
     * Prefix match: hasTab("作词") is true for "作词 5". The result equals indexOfTab(tabName) != -1.
     */
    public final boolean hasTab(String tabName) {
        boolean result = false;
        for (int index = 0; index < tabTitles.size(); index++) {
            String string = tabTitles.get(index);
            if (string.startsWith(tabName)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the index of the first title starting with tabName, or -1 when none does.
     */
    public final int indexOfTab(String tabName) {
        int index = -1;
        for (int i = 0; i < tabTitles.size(); i++) {
            String string = tabTitles.get(i);
            if (string.startsWith(tabName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public final void initTitleBar(View rootView) {
        AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
        titleBar = rootView.findViewById(R.id.topBar);
        getLifecycle().addObserver(titleBar);
        titleBar.setViewModel(viewModel);

        //设置标题栏高度
        View statusBarView = rootView.findViewById(R.id.statusBarView);
        // The spacer takes the system status bar height and starts transparent; the offset
        // listener below fades it in.
        statusBarView.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(requireContext());
        statusBarView.setAlpha(0f);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        // Posting defers the sum until the views have been laid out and getHeight returns real
        // sizes; the toolbar height becomes status bar height plus title bar height.
        toolbar.post(new Runnable() {

            @Override
            public void run() {
                toolbar.getLayoutParams().height = statusBarView.getHeight() + titleBar.getHeight();
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset runs from 0 when expanded to minus getTotalScrollRange when
                // collapsed, so alpha runs from 0 to 1. For a range of 300 and i of -150, alpha is
                // 0.5 and the background alpha is 127.
                float alpha = (float) -i / appBarLayout.getTotalScrollRange();
                titleBar.getBackground().mutate().setAlpha((int) (alpha * 255));
                titleBar.setTextNameAlpha(alpha);
                statusBarView.setAlpha(alpha);
            }
        });

    }

    /**
     * Fragment instances kept for the life of this fragment; createFragment returns them by
     * position instead of building new ones.
     */
    public final List<Fragment> tabFragments = new ArrayList<>();

    public final void initTabs() {
        // The AI history tab comes first only when the host is MainActivity, so the list holds one
        // or two tabs at this point.
        if (getActivity() instanceof MainActivity) {
            tabTitles.add("AI生成历史");
            tabFragments.add(new AiMusicHistoryFragment());
        }
        tabTitles.add("作品");
        tabFragments.add(CommonWorkListWithMiniPlayerFragment.newInstance(1, userId));


        pagerAdapter = new FragmentStateAdapter(this) {

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return tabFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return tabFragments.size();
            }

        };
        viewPager.setAdapter(pagerAdapter);
        // The mediator labels each tab from tabTitles; its default auto refresh rebuilds the tabs
        // on a later notifyDataSetChanged, which picks up renamed titles.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles.get(position));
            }
        }).attach();

        // Two tabs here means AI history sits at 0, so the works tab at index 1 opens first;
        // otherwise works is at 0.
        if (tabFragments.size() == 2) {
            //第一个是AI历史
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }

    }



    /**
     * A tab request consumed by the next updateTabCounts: 10 selects the last tab, 11 selects the
     * first, and any other value selects nothing.
     */
    public int pendingTab = -1;

    public void setPendingTab(int tabType) {
        pendingTab = tabType;
    }

    public final void updateTabCounts(UserInfo2Model userInfo) {


        if (hasTab("AI生成历史")) {

            int aiHistoryIndex = indexOfTab("AI生成历史");
            if (aiHistoryIndex != -1) {

                // A zero count leaves only the label and a trailing space, as in "作品 "; a count of
                // 12 gives "作品 12".
                String originText = userInfo.getSunoWorkNum() == 0 ? "" : String.valueOf(userInfo.getSunoWorkNum());
                originText = "AI生成历史 " + originText;
                tabTitles.set(aiHistoryIndex, originText);

            }
        }


        if (hasTab("作品")) {

            int worksIndex = indexOfTab("作品");
            if (worksIndex != -1) {

                String originText = userInfo.getWorkNum() == 0 ? "" : String.valueOf(userInfo.getWorkNum());
                originText = "作品 " + originText;
                tabTitles.set(worksIndex, originText);

            }
        }


        // Optional tabs are appended once, the first time their count is positive, and are never
        // removed; later updates only rewrite the title, so a count that falls to 0 shows as "作词
        // 0". Appended tabs keep the order in which their counts first became positive.
        if (userInfo.getLyricNum() > 0 && !hasTab("作词")) {
            String tabName = "作词 " + userInfo.getLyricNum();
            tabTitles.add(tabName);
            tabFragments.add(CommonLyricListFragment.newInstance(userId, 10));

        } else {
            int index = indexOfTab("作词");
            if (index != -1) {
                String originText = "作词 " + userInfo.getLyricNum();
                tabTitles.set(index, originText);
            }

        }

        if (userInfo.getSongNum() > 0 && !hasTab("作曲")) {
            tabTitles.add("作曲 " + userInfo.getSongNum());
            tabFragments.add(CommonSongListFragment.newInstance(userId, 10));

        } else {
            int index = indexOfTab("作曲");
            if (index != -1) {

                String originText = "作曲 " + userInfo.getSongNum();
                tabTitles.set(index, originText);

            }

        }

        if (userInfo.getAccompanyNum() > 0 && !hasTab("伴奏")) {
            tabTitles.add("伴奏 " + userInfo.getAccompanyNum());
            tabFragments.add(CommonAccompanyListFragment.newInstance(userId, 10));

        } else {
            int index = indexOfTab("伴奏");
            if (index != -1) {

                String originText = "伴奏 " + userInfo.getAccompanyNum();
                tabTitles.set(index, originText);

            }

        }

        // "专属伴奏" does not start with "伴奏", so this tab and the accompaniment tab never match each
        // other's prefix.
        if (userInfo.getPrivilegeAccompanyNum() > 0 && !hasTab("专属伴奏")) {
            //专属数量
            String tabName = "专属伴奏 " + userInfo.getPrivilegeAccompanyNum();
            tabTitles.add(tabName);
            tabFragments.add(PersonalAiAccompanyFragment.newInstance(userId, null));


        } else {
            int index = indexOfTab("专属伴奏");
            if (index != -1) {

                tabTitles.set(index, "专属伴奏 " + userInfo.getPrivilegeAccompanyNum());

            }

        }


        // Lets the pager see appended fragments and, through the mediator, relabels the tabs.
        pagerAdapter.notifyDataSetChanged();

        //计算各tab选中哪个
        if (pendingTab == 10) {
            // Appended tabs go last, so this selects the most recently appended one; the result is
            // null when no tab exists at that position.
            TabLayout.Tab tab = tabLayout.getTabAt(tabFragments.size() - 1);
            if (tab != null) {
                tab.select();
            }
        } else if (pendingTab == 11) {
            viewPager.setCurrentItem(0);
        }

        // Reset so that a request applies to one update only.
        pendingTab = -1;
    }

    public final void checkLevelUpgrade(UserInfo2Model mUserModel) {
        // Only the logged-in user's own profile can trigger the upgrade dialog.
        if (!UserSessionManager.getInstance().isCurrentUser(mUserModel.getUser().getId())) {
            return;
        }

        // The first major level with a positive value decides; the break stops there, so any later
        // major level is ignored.
        for (int i = 0; i < mUserModel.getLevels().size(); i++) {
            LevelModel levelModel = mUserModel.getLevels().get(i);
            //如果是主等级且等级高于缓存，则弹出升级弹窗
            if (levelModel.isMajor() == 1 && levelModel.getLevel() > 0) {
                // key_leve_major holds the last shown major level as JSON. With an empty cache the
                // dialog is shown and the level saved. Otherwise it is shown only on an increase:
                // cached 3 and now 4 shows the dialog and saves 4, while now 3 or lower does
                // nothing.
                String oldLevelModelJson = CTMPreference.getString("key_leve_major", "");
                if (ObjectUtils.isEmpty(oldLevelModelJson)) {
                    LevelUpgradeDialog.create(requireContext()).show(mUserModel);
                    CTMPreference.putString("key_leve_major", GsonUtil.getGson().toJson(levelModel));
                } else {
                    LevelModel oldLevelModel = GsonUtil.getGson().fromJson(oldLevelModelJson, new TypeToken<LevelModel>() {
                    }.getType());
                    if (levelModel.getLevel() > oldLevelModel.getLevel()) {
                        LevelUpgradeDialog.create(requireContext()).show(mUserModel);
                        CTMPreference.putString("key_leve_major", GsonUtil.getGson().toJson(levelModel));
                    }
                }
                break;
            }
        }
    }







    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }
}
