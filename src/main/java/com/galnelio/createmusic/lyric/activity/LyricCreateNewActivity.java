/*
 * Hosts the rhyme lyric editor. It reads a LyricProject from the launching intent and shows it in
 * a one-page ViewPager2. Title-bar actions, back presses, activity results and action-sheet
 * choices all reach that page through ILyricCreate. Back presses and the more icon both open the
 * same action sheet instead of closing the screen. The fragments list is the only link between the
 * activity and its page, so every handler looks the page up there by the pager's current item.
 */
package com.galnelio.createmusic.lyric.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.lyric.ILyricCreate;
import com.galnelio.createmusic.lyric.fragment.LyricRhymeCreateFragment;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.utils.ReportNewUserUtil;
import com.galnelio.createmusic.utils.SoftInputUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMActionSheet;
import com.galnelio.createmusic.weight.TitleBarView;

import java.util.ArrayList;

/**
 * 创建歌词 Activity
 */
public class LyricCreateNewActivity extends BaseNewActivity {
    /**
     * Pages shown by the pager; initView adds one, and the adapter hands back these stored
     * instances instead of building new ones.
     */
    public final ArrayList fragments = new ArrayList<>();
    public final static int defaultIndex = 0;
    public ViewPager2 viewPager;
    public LyricProject lyricProject;
    public TitleBarView titleBar;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_lyric_create_new;
    }



    @Override
    public final Class getViewModelClass() {
        return null;
    }

    @Override
    public final void initView() {
        ReportNewUserUtil.reportNewUser("lyricRhyme");
        // The caller must supply a LyricProject under this key, because the title line below
        // dereferences it straight away.
        lyricProject = (LyricProject) getIntent().getSerializableExtra("key_lyric_project");

        // Registered as enabled, so system back never closes the activity directly; the user
        // leaves only through the sheet's exit choice.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showMoreActions(LyricCreateNewActivity.this);
            }
        });
        titleBar = findViewById(R.id.title_bar_layout);
        // The title wraps the rhyme template's CN name in parentheses after the fixed prefix.
        titleBar.setTitle("韵脚作词("+lyricProject.getRhymeTemplate().getRhymeNameCN()+")");
        titleBar.getImgBack().setImageResource(R.drawable.title_more);

        titleBar.getImgBack().setOnClickListener( v -> {
            if(UiUtil.isFastDoubleClick()){
                return;
            }
            showMoreActions(LyricCreateNewActivity.this);
        });
        // Both button listeners run only on click, after viewPager has been assigned below; with
        // swiping disabled and a single page, getCurrentItem() is 0.
        titleBar.setSecondRightButton( v -> {
            // The second right button calls save on the current page (it copies the lyric); the
            // save icon calls cancel, which checks the lyric and opens the publish screen.
            ILyricCreate iLyricCreate = ((ILyricCreate) fragments.get(viewPager.getCurrentItem()));
            iLyricCreate.save();
        });

        titleBar.setRightImage(R.drawable.title_save, v -> {
            ILyricCreate iLyricCreate = ((ILyricCreate) fragments.get(viewPager.getCurrentItem()));
            iLyricCreate.cancel();
        });

        viewPager = findViewById(R.id.view_pager);
        // Swiping is off, so the current page changes only from code.
        viewPager.setUserInputEnabled(false);
        // After recreation ViewPager2 keeps the restored page (its tag is "f0"), so that instance is
        // reused.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f0");
        if (fragment == null) {
            fragment = new LyricRhymeCreateFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_lyric_project", lyricProject);
            fragment.setArguments(bundle);
        }
        fragments.add(fragment);

        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return fragments.size();
            }

            @Override
            public Fragment createFragment(int position) {
                return (Fragment) fragments.get(position);
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 together with RESULT_OK makes the current page finish; other
        // results, cancels included, are ignored.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            ((ILyricCreate) fragments.get(viewPager.getCurrentItem())).finish();
        }
    }

    public static void showMoreActions(LyricCreateNewActivity activity) {
        // Hides the soft keyboard, using the title bar's window, before the sheet opens.
        SoftInputUtil.hideSoftInput(activity.titleBar);
        ArrayList<CTMActionSheet.ItemModel> arrayList = new ArrayList<>();
        arrayList.add(new CTMActionSheet.ItemModel("重新创作", 0));
        arrayList.add(new CTMActionSheet.ItemModel("存草稿", 0));
        arrayList.add(new CTMActionSheet.ItemModel("退出", 1));
        CTMActionSheet.Builder builder = new CTMActionSheet.Builder(activity);
        builder.setItems(arrayList);
        // Choices are matched by their display text, so a label change must be made both in the
        // item list and in these comparisons. Restart calls start on the current page, draft calls
        // finish on it, and exit closes the activity.
        builder.listener = (v, data) -> {
            if (data.text.toString().equals("重新创作")) {
                ((ILyricCreate) activity.fragments.get(activity.viewPager.getCurrentItem())).start();
            } else if (data.text.toString().equals("退出")) {
                activity.finish();
            } else if(data.text.toString().equals("存草稿")){
                ((ILyricCreate) activity.fragments.get(activity.viewPager.getCurrentItem())).finish();
            }
        };
        builder.showSheet();
    }

}
