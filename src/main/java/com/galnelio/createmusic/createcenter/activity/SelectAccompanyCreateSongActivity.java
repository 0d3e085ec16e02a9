package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.base.BaseActivity;

/**
 * Layout only; it sets up no views or data.
 */
public class SelectAccompanyCreateSongActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return 2131558564;
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void initData() {

    }

}
