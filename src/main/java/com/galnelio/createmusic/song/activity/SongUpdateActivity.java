/*
 * Lets the user edit a song's description and submit it, with a player for previewing the song.
 * initView reads the song from the intent and shows the title bar's right text only while the soft
 * keyboard is up. Tapping that text hides the keyboard. initView also prefills the description and
 * sends it with the song id to updateSong2 on publish. onPostCreate then creates the player and
 * binds it to songPlayView, which initView must already have assigned. Playback starts only on the
 * first play tap; the player is paused in onPause and released in onDestroy.
 */
package com.galnelio.createmusic.song.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.view.CommonSongPlayView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.song.viewmodel.SongUpdateViewModel;
import com.galnelio.createmusic.utils.SoftKeyBoardListener;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.TitleBarView;

public class SongUpdateActivity extends BaseNewActivity<SongUpdateViewModel> {

    public SongModel song;
    public TitleBarView titleBar;
    public AppCompatTextView titleView;
    public AppCompatEditText descEditText;
    public ExoMediaPlayer player;
    public CommonSongPlayView songPlayView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_song_update;
    }

    @Override
    public Class getViewModelClass() {
        return SongUpdateViewModel.class;
    }

    @Override
    public void initView() {
        song = (SongModel) getIntent().getSerializableExtra("key_song");

        titleBar = findViewById(R.id.title_bar);
        // The right text only hides the keyboard; the keyboard listener below toggles its
        // visibility.
        titleBar.setRightText("完成", v -> {
            UiUtil.hideSoftInput(descEditText, this);
        });
        SoftKeyBoardListener softKeyBoardListener =
                new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
                titleBar.getTextRight().setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden() {
                titleBar.getTextRight().setVisibility(View.GONE);
                // Clearing focus fires the focus listener, which switches the box back to the gray
                // outline.
                descEditText.clearFocus();
            }
        });

        titleView = findViewById(R.id.text_song_title);
        // The title keeps its layout text when the song title is empty.
        if (null != song && !TextUtils.isEmpty(song.getTitle())) {
            titleView.setText(song.getTitle());
        }

        descEditText = findViewById(R.id.edit_desc);
        descEditText.requestFocus();
        if (!TextUtils.isEmpty(song.getDescription())) {
            descEditText.setText(song.getDescription());
            // Puts the caret at the end of the prefilled text: a 12-character description gives
            // selection 12.
            descEditText.setSelection(song.getDescription().length());
        }
        // The outline follows focus: pink while editing, gray otherwise.
        descEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                descEditText.setBackgroundResource(R.drawable.bg_pink_line_round_10dp);
            } else {
                descEditText.setBackgroundResource(R.drawable.bg_gray_line_round_10dp);
            }
        });

        songPlayView = findViewById(R.id.view_song_play);

        findViewById(R.id.text_publish).setOnClickListener(v -> {
            // Sends the current text as it stands, including an empty string if the user cleared
            // it.
            viewModel.updateSong2(this, song.getId(), descEditText.getEditableText().toString());
        });
    }

    @Override
    public void onPostCreate() {
        // songPlayView is needed below, so this must run after initView has found it.
        player = new ExoMediaPlayer(20);
        player.createPlayer();
        player.setListener(new ExoPlayerListenerAdapter() {
            @Override
            public void onProgress(long curTime) {
                songPlayView.setProgress(curTime);
            }

            @Override
            public void onPlayingChanged(boolean isPlaying) {
                songPlayView.updatePlayState();
            }
        });

        // The view gets the song's points, the accompaniment cover and this player instance.
        songPlayView.bindPlayData(song.getPoints(), song.getAccompany().getCover(), player);
        songPlayView.setOnClickPlayListener(new CommonSongPlayView.OnClickPlayListener() {
            @Override
            public void onPlayClick() {
                // The first tap loads the URL and starts; after the player is prepared, taps only
                // toggle play and pause.
                if (!player.isPrepared()) {
                    player.setDataSource(song.getUrl());
                    player.prepare();
                    player.play();
                    return;
                }
                if (player.isPlaying()) {
                    player.pausePlayback();
                } else {
                    player.play();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player created in onPostCreate.
        player.release();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses so audio stops when the screen leaves the foreground.
        player.pausePlayback();
    }
}
