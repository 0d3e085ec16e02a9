/*
 * Shows a song with its lyric, either right after publishing or when opened from elsewhere, and
 * starts playing the song as soon as the screen is built. start packs the song, the lyric and the
 * fromPublish flag into the intent, and initView reads them back. The flag switches the title, the
 * back icon, whether the song title is shown, and whether the two user rows open detail screens. A
 * single ExoMediaPlayer created in initView sends progress to the play bar, the elapsed-time text
 * and the colored lyric view; it is paused in onPause and released in onDestroy.
 */
package com.galnelio.createmusic.song.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.createcenter.activity.SelectAiSingerActivity;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.lyric.activity.LyricDetailActivity;
import com.galnelio.createmusic.lyric.view.LyricColorDetailView;
import com.galnelio.createmusic.song.view.SongDetailPlayView;
import com.galnelio.createmusic.song.viewmodel.SongPublishFinishViewModel;
import com.galnelio.createmusic.utils.DateUtils;
import com.galnelio.createmusic.utils.StatusBarUtil;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.work.activity.RecordingActivity;
import com.galnelio.createmusic.work.model.WorkProject;
import com.galnelio.createmusic.work.view.CommonDetailRelationUserView;

public class SongPublishFinishActivity extends BaseNewActivity<SongPublishFinishViewModel> {
    public SongDetailPlayView playView;
    public CommonDetailRelationUserView songUserView;
    public CommonDetailRelationUserView lyricUserView;
    public SongModel song;
    public boolean fromPublish;
    public ExoMediaPlayer player;
    public LyricColorDetailView lyricColorView;
    public LyricModel lyric;

    public View statusBarView;

    /**
     * Song and lyric must be Serializable, since initView reads them back with
     * getSerializableExtra under these same keys.
     */
    public static void start(Context context, SongModel song, LyricModel lyric, boolean fromPublish) {
        Intent i = new Intent(context, SongPublishFinishActivity.class);
        i.putExtra("key_song", song);
        i.putExtra("key_lyric", lyric);
        i.putExtra("key_from", fromPublish);
        context.startActivity(i);
    }

    @Override
    public boolean isStatusBarPaddingSkipped() {
        return true;
    }

    @Override
    public void initView() {
        // A missing flag defaults to true, so a caller that omits it gets the publish-finished
        // variant.
        fromPublish = getIntent().getBooleanExtra("key_from", true);
        song = (SongModel) getIntent().getSerializableExtra("key_song");
        lyric = (LyricModel) getIntent().getSerializableExtra("key_lyric");

        player = new ExoMediaPlayer(20);
        player.createPlayer();
        // The listener uses playView and lyricColorView, which are assigned further down; playback
        // is only started at the end of initView, after both are set.
        player.setListener(new ExoPlayerListenerAdapter() {
            @Override
            public void onProgress(long curTime) {
                // The bar position is elapsed time over total duration: 30000 of 120000 gives
                // 0.25.
                playView.playLineView.setProgress((float) curTime / player.getDuration());
                playView.durationText.setText(DateUtils.formatTime(curTime, "mm:ss"));
                // The lyric view gets the raw position in the same unit as the duration, so it can
                // match it against lyric timing.
                lyricColorView.setCurTime(curTime);
            }

            @Override
            public void onPlayingChanged(boolean isPlaying) {
                playView.setPlayingChanged(isPlaying);
            }
        });

        statusBarView = findViewById(R.id.status_bar_view);
        statusBarView.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);


        TitleBarView titleBar = findViewById(R.id.title_bar);
        // When fromPublish, the title is a fixed completion text; otherwise it is the lyric title
        // and the back icon is an arrow.
        if (fromPublish) {
            titleBar.getImgBack().setImageResource(R.drawable.ic_finish_gray);
            titleBar.setTitle("发布完成");
        } else {
            titleBar.getImgBack().setImageResource(R.drawable.ic_back_arrow_black);
            titleBar.setTitle(lyric.getTitle());
        }
        titleBar.getImgBack().setOnClickListener(v -> {
            finish();
        });

        songUserView = findViewById(R.id.view_relation_song_user);
        songUserView.bindUser(song.getUser(), "作曲: ");
        // In the publish variant the row shows no arrow and takes no clicks; otherwise a tap opens
        // the song detail by id.
        if (fromPublish) {
            songUserView.getImgArrow().setVisibility(View.GONE);
        } else {
            songUserView.getImgArrow().setVisibility(View.VISIBLE);
            songUserView.setOnClickListener(v -> {
                SongDetailActivity.start(this, song.getId());
            });
        }

        playView = findViewById(R.id.view_play);
        // Hides the user row built into the play view, since songUserView above already shows the
        // song's user.
        playView.getViewRelationUser().setVisibility(View.GONE);
        playView.setData(song);
        playView.setOnPlayListener(new SongDetailPlayView.OnPlayListener() {
            @Override
            public void onSeekEnd(float rate) {
                // The drag rate maps back to a time: rate 0.5 with duration 200000 seeks to
                // 100000.
                long seekTime = (long) (rate * player.getDuration());
                player.seekTo(seekTime);
            }

            @Override
            public void onTouchOutside() {
                // A position of 0 is treated as not started, so the source is set again and played
                // from the start; any other position just toggles play and pause.
                if (player.getCurrentPosition() == 0) {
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

        AppCompatTextView titleTextView = findViewById(R.id.text_song_title);
        if (fromPublish) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(lyric.getTitle());
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        lyricUserView = findViewById(R.id.view_relation_lyric_user);
        lyricUserView.bindUser(lyric.getUser(), "作词: ");
        if (fromPublish) {
            lyricUserView.getImgArrow().setVisibility(View.GONE);
        } else {
            lyricUserView.getImgArrow().setVisibility(View.VISIBLE);
            lyricUserView.setOnClickListener(v -> {
                LyricDetailActivity.launch(this, lyric.getId(), false);
            });
        }

        lyricColorView = findViewById(R.id.view_lyric_color);
        lyricColorView.setLyric(lyric);
        lyricColorView.setSong(song);

        findViewById(R.id.btn_recording).setOnClickListener(v -> {
            // The recording screen is reached through the VIP-check helper, with a project built
            // from this lyric and song.
            WorkProject workProject = new WorkProject(lyric, song, "", 0);
            RecordingActivity.Companion.startWithVipCheck(SongPublishFinishActivity.this, workProject);

        });

        findViewById(R.id.btn_play_ai_song).setOnClickListener(v -> {
            SelectAiSingerActivity.start(this, lyric, song);
        });

        // Plays automatically on entry; the manual path in onTouchOutside only reloads when the
        // position is 0.
        player.setDataSource(song.getUrl());
        player.prepare();
        player.play();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_song_publish_finish;
    }

    @Override
    public Class getViewModelClass() {
        return SongPublishFinishViewModel.class;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initView never created the player.
        if (null != player) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops audio when the screen leaves the foreground; playback resumes only
        // through the play view.
        if (null != player) {
            player.pausePlayback();
        }
    }
}
