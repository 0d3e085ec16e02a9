/*
 * Displays the teenager-mode find-password layout; both setup hooks are empty, so the screen does
 * nothing beyond showing its layout.
 */
package com.galnelio.createmusic.home.activity;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseActivity;

public class TeenagersFindPasswordActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_teenagers_find_password;
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void initData() {
        
    }
}
