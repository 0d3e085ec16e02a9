/*
 * A screen that only inflates its layout. initView and initData do nothing, so everything shown
 * comes from the layout resource.
 */
package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseActivity;

public class SelectAccompanyCreateSongActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_accompany_create_song;
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void initData() {

    }

}
