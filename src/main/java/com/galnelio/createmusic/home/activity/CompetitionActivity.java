/*
 * Shows one song-competition topic. launch passes a topic id in the intent; initView reads it,
 * builds three list fragments keyed by that id, and wires up the tabs, the app bar fade and the
 * join button. onPostCreate then asks the view model for the topic. Each time topicData emits, the
 * observer fills in the blurred cover, the header, the tab counts and the join button state. The
 * fragments list, TAB_TITLES and the tab indices used in updateTabTitles all share one order:
 * works, lyrics, songs.
 */
package com.galnelio.createmusic.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.basemodel.TopicModel;
import com.galnelio.createmusic.common.fragment.CommonLyricListFragment;
import com.galnelio.createmusic.common.fragment.CommonSongListFragment;
import com.galnelio.createmusic.home.fragment.CompetitionWorkListFragment;
import com.galnelio.createmusic.home.view.CompetitionHeaderView;
import com.galnelio.createmusic.home.viewmodel.CompetitionViewModel;
import com.galnelio.createmusic.utils.BlurUtil;
import com.galnelio.createmusic.utils.StatusBarUtil;
import com.galnelio.createmusic.weight.CTMToast;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 歌曲大赛活动页
 */
public class CompetitionActivity extends BaseNewActivity<CompetitionViewModel> {

    /**
     * Read from the "key_topic_id" extra in initView. onPostCreate and all three fragments depend
     * on it, so it must be set before either of them runs.
     */
    private String topicId;

    private AppCompatImageView coverImage;
    private View fadeView;
    private CompetitionHeaderView headerView;
    private TabLayout tabLayout;
    
    // 参加活动按钮
    private AppCompatTextView joinButton;

    /**
     * Holds the three page fragments in tab order. The adapter returns these same instances rather
     * than creating new ones, so the list must be filled before setupViewPager attaches the
     * adapter.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles by tab position. The array's length must match fragments, because the mediator
     * indexes it with each adapter position.
     */
    private static final String[] TAB_TITLES = new String[]{"作品", "作词", "作曲"};

    /**
     * 启动活动
     *
     * @param context 上下文对象
     */
    public static void launch(Context context, String topicId) {
        // This extra key must stay equal to the one initView reads back.
        Intent intent = new Intent(context, CompetitionActivity.class);
        intent.putExtra("key_topic_id", topicId);
        context.startActivity(intent);
    }

    @Override
    public Class<CompetitionViewModel> getViewModelClass() {
        return CompetitionViewModel.class;
    }

    @Override
    public void onPostCreate() {
        // Uses topicId, so it relies on initView having read the extra first. The observer below
        // gets topic data only through topicData.
        viewModel.requestTopic(topicId);

        // 观察活动数据变化
        viewModel.topicData.observe(this, new Observer<TopicModel>() {
            @Override
            public void onChanged(TopicModel topic) {
                // Loads the cover as a bitmap and shows only a copy produced by BlurUtil.blur with
                // arguments 20 and 0.5f; the raw image is never displayed. onLoadCleared is empty,
                // so the last blurred bitmap stays on screen.
                Glide.with(CompetitionActivity.this)
                        .asBitmap()
                        .load(topic.getCover())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Bitmap blur = BlurUtil.blur(CompetitionActivity.this, resource, 20, 0.5f);
                                coverImage.setImageBitmap(blur);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                headerView.setData(topic);
                
                // 更新各个列表名字
                updateTabTitles(topic);

                // 更新参加活动按钮的状态
                if (topic.isActive()) {
                    // An active topic enables the button at full opacity. Otherwise the button is
                    // disabled and dimmed to alpha 0.3, and its text reads as ended.
                    joinButton.setEnabled(true);
                    joinButton.setAlpha(1.0f);
                    joinButton.setText("参加活动");
                } else {
                    joinButton.setEnabled(false);
                    joinButton.setAlpha(0.3f);
                    joinButton.setText("活动结束");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competition;
    }

    @Override
    public void initView() {
        setupStatusBar();
        // Read before the fragments below are built, because each newInstance call takes topicId.
        topicId = getIntent().getStringExtra("key_topic_id");

        adjustStatusBarHeight();

        coverImage = findViewById(R.id.imageview_cover);
        fadeView = findViewById(R.id.common_header_view);
        headerView = findViewById(R.id.view_competition_header);

        // The order of these adds fixes the tab order: index 0 is works, 1 is lyrics, 2 is songs.
        // This matches TAB_TITLES and the indices in updateTabTitles.
        fragments.add(CompetitionWorkListFragment.newInstance(topicId));
        fragments.add(CommonLyricListFragment.newInstance(11, topicId));
        fragments.add(CommonSongListFragment.newInstance(11, topicId));

        // Must run after the list is filled. It also assigns tabLayout, which updateTabTitles
        // reads once the observer fires.
        setupViewPager();
        setupAppBarListener();
        
        // 初始化参加活动按钮
        joinButton = findViewById(R.id.view_bottom_btn);
        // 设置按钮点击事件
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only shows the hint and closes the page; nothing here sends a join
                // request.
                CTMToast.show("作品发布时带上该话题即可"); // 显示 Toast 提示
                
                // 关闭当前页面
                finish();
            }
        });
    }
    
    public void setupStatusBar() {
        StatusBarUtil.setTranslucentStatusBar(this, null);
        getWindow().setNavigationBarColor(ContextCompat.getColor(CompetitionActivity.this, R.color.c_A)); // 底部导航栏改为A色
    }

    private void setupViewPager() {
        tabLayout = findViewById(R.id.common_tab_layout);
        ViewPager2 viewPager = findViewById(R.id.common_view_pager);
        // createFragment returns the pre-built instance at that position, and getItemCount follows
        // the list size.
        viewPager.setAdapter(new FragmentStateAdapter(CompetitionActivity.this) {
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
        // attach() creates one tab per adapter item and sets its text from TAB_TITLES by position.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(TAB_TITLES[position]);
            }
        }).attach();
    }

    // 更新各个 Tab 对应列表的作品数
    private void updateTabTitles(TopicModel topicModel) {
        // Appends the count to the tab's current text. For example, "作品" with workCount 12 becomes
        // "作品 12", while a count of 0 leaves the title unchanged. getTabAt returns null for an
        // index with no tab, which is why each tab is checked first.
        if (topicModel.getWorkCount() != 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null) {
                tab.setText(tab.getText() + " " + topicModel.getWorkCount());
            }
        }
        if (topicModel.getLyricCount() != 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            if (tab != null) {
                tab.setText(tab.getText() + " " + topicModel.getLyricCount());
            }
        }
        if (topicModel.getSongCount() != 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(2);
            if (tab != null) {
                tab.setText(tab.getText() + " " + topicModel.getSongCount());
            }
        }
    }

    private void setupAppBarListener() {
        // 监听 AppBarLayout 的偏移变化，设置透明度
        AppBarLayout appBarLayout = findViewById(R.id.appbar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when the app bar is fully expanded to minus the total
                // scroll range when it is collapsed, so fraction goes from 0 to 1. For example,
                // range 400 and offset -100 give alpha 0.25, so the header fades in as the bar
                // collapses.
                float scrollRange = appBarLayout.getTotalScrollRange();
                float fraction = -verticalOffset / scrollRange;
                fadeView.setAlpha(fraction);
            }
        });
    }

    private void adjustStatusBarHeight() {
        View statusBarView = findViewById(R.id.common_status_bar_view);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // Sizes the placeholder view to the status bar height, so content starts below the
        // translucent status bar set up in setupStatusBar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
    }
}
