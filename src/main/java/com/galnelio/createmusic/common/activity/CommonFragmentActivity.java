/*
 * Hosts one fragment picked at run time by its class name, so a screen can open without an
 * activity of its own. start puts the class name and the caller's extras into an intent.
 * onPreCreate reads the immersive flag from those extras, which isStatusBarPaddingSkipped later
 * returns. initView then shows or hides the title bar and puts the named fragment into the
 * container, passing it every extra as its arguments.
 */
package com.galnelio.createmusic.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseActivity;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * 公共Fragment容器
 */
public class CommonFragmentActivity extends BaseActivity {

    public Fragment fragment;
    public TitleBarView titleBarView;
    /**
     * 是否是沉侵式
     */
    public boolean isTranslucent = false;

    /**
     * 打开一个新的公共页面
     *
     * @param context            上下文
     * @param fragmentClassName  页面类名字符串
     * @param argumentsOptionMap 页面参数
     */
    public static void start(Context context, String fragmentClassName, Bundle argumentsOptionMap) {
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        // The class name is put in first, so if argumentsOptionMap also holds a
        // "fragment_class_name" key, putExtras overwrites this one with that value.
        intent.putExtra("fragment_class_name", fragmentClassName);
        intent.putExtras(argumentsOptionMap);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    public final void onPreCreate() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // With no extras there is no fragment to show, so the activity closes at once and the
            // immersive flag keeps its false default.
            finish();
            return;
        }
        isTranslucent = bundle.getBoolean("key_is_translucent_img", false);
    }
    @Override
    public final void initView() {
        titleBarView = findViewById(R.id.mTitleBarView);
        Bundle bundle = getIntent().getExtras();
        if (bundle.getBoolean("key_is_show_title", false)) {
            titleBarView.setVisibility(View.VISIBLE);
            titleBarView.setTitle(bundle.getString("key_title"));
        } else {
            titleBarView.setVisibility(View.GONE);
        }
        String fragmentName = bundle.getString("fragment_class_name");
        // An empty or absent name leaves the container empty, but the activity stays open with its
        // title bar.
        if (!TextUtils.isEmpty(fragmentName)) {
            // The whole extras bundle becomes the fragment's arguments, so the fragment also
            // receives the title and flag keys that were meant for this activity.
            fragment = Fragment.instantiate(this, fragmentName, bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_container_view, fragment);
            // Runs the transaction synchronously, so the fragment is attached before initView
            // returns, and does not throw if the activity state is already saved.
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public final void initData() {

    }

    /**
     * 是否是沉侵式
     */
    @Override
    public final boolean isStatusBarPaddingSkipped() {
        return isTranslucent;
    }

}
