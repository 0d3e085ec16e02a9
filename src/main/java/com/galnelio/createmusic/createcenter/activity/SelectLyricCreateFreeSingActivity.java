/*
 * Screen that inflates a layout holding a title bar, a content area and a creation header, and
 * looks the three views up once in initView; initData fills nothing in.
 */
package com.galnelio.createmusic.createcenter.activity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseActivity;
import com.galnelio.createmusic.song.view.AccompanyLyricCreatingHeaderView;
import com.galnelio.createmusic.weight.TitleBarView;

public class SelectLyricCreateFreeSingActivity extends BaseActivity {
    public TitleBarView titleBar;
    public ConstraintLayout contentLayout;
    public AccompanyLyricCreatingHeaderView headerView;
    @Override
    public void initView() {
        titleBar = findViewById(R.id.titleBar);
        contentLayout = findViewById(R.id.contentLayout);
        headerView = findViewById(R.id.headerView);

    }

    @Override
    public void initData() {

    }
    @Override
    public int getLayoutId() {
        // The layout must contain views with ids titleBar, contentLayout and headerView, or the
        // lookups in initView return null.
        return R.layout.activity_select_lyric_create_free_sing_activity;
    }
}
