/*
 * Shows a lyric list for choosing a lyric. initView titles the bar and places a LyricTabFragment
 * in the container. Its arguments hold a null "key_song" entry, so no song is preselected. The
 * static start method opens the screen from any Context, and initData does nothing.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.os.Bundle;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseActivity;
import com.galnelio.createmusic.home.fragment.LyricTabFragment;

public class SelectRhymeCreateLyricActivity extends BaseActivity  {

    public final static int defaultType = 0;

    /** Opened from the "createLyric" scheme: pick a lyric to write a song from. */
    public static void start(android.content.Context context) {
        context.startActivity(new android.content.Intent(context, SelectRhymeCreateLyricActivity.class));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_rhyme_create_lyric;
    }

    @Override
    public final void initView() {
        com.galnelio.createmusic.weight.TitleBarView titleBar = findViewById(R.id.title_bar);
        // The title is set only if the layout contains the title bar view.
        if (titleBar != null) {
            titleBar.setTitle("选择歌词");
        }
        LyricTabFragment fragment = new LyricTabFragment();
        Bundle bundle = new Bundle();
        // Storing null still creates the key, so the fragment sees "key_song" present with a null
        // value.
        bundle.putSerializable("key_song", null);
        fragment.setArguments(bundle);
        // The synchronous commit attaches the fragment before initView returns, even if state has
        // already been saved.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_view, fragment).commitNowAllowingStateLoss();
    }

    @Override
    public final void initData() {

    }
}
