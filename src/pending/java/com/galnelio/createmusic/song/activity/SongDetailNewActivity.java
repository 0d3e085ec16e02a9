/*
 * Shows the detail screen for one song and plays its audio. The song id comes from the launching
 * intent, and the view model loads the song. Each song the view model delivers fills the play,
 * lyric, title, user-info, bottom and cooperator views, rebuilds a looping player, and may open a
 * one-time guide and a gift dialog. The player listener sends position and audio data back to the
 * play and lyric views. Taps on either view go through togglePlayback. initData passes songId,
 * which only initView sets, so initView must run before initData.
 */
package com.galnelio.createmusic.song.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.fragment.CreatingTogetherActivity;
import com.galnelio.createmusic.common.view.CommonDetailUserInfoView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.gift.fragment.GiftDialogMasterFragment;
import com.galnelio.createmusic.home.model.FeedModel;
import com.galnelio.createmusic.lyric.view.CreatingTogetherUserView;
import com.galnelio.createmusic.lyric.view.LyricColorDetailView;
import com.galnelio.createmusic.song.event.WorkExportSuccessEvent;
import com.galnelio.createmusic.song.view.SongDetailBottomView;
import com.galnelio.createmusic.song.view.SongDetailPlayView;
import com.galnelio.createmusic.song.view.SongDetailTitleView;
import com.galnelio.createmusic.song.viewmodel.SongDetailViewModel;
import com.galnelio.createmusic.utils.BlurUtil;
import com.galnelio.createmusic.utils.CTMFileUtils;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.EasyGuideLayer;
import com.galnelio.createmusic.utils.ExportUtil;
import com.galnelio.createmusic.utils.GotoMarketHelper;
import com.galnelio.createmusic.utils.GuideItem;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportUtil;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.StatusBarUtil;
import com.galnelio.createmusic.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * View fields are bound in initView. The song and player fields stay null until songLiveData first
 * delivers a song.
 */
public class SongDetailNewActivity extends BaseNewActivity<SongDetailViewModel> {

    /**
     * Holds the value of the "key_song_id" extra and is null if the activity was launched without
     * it.
     */
    private String songId;
    private SongDetailPlayView playView;
    /**
     * Replaced by a new instance on every song emission and released in onDestroy, but the field
     * itself is never cleared.
     */
    private ExoMediaPlayer player;
    /**
     * Click handlers and togglePlayback read this field, so it is null until the first song
     * arrives.
     */
    private SongModel song;
    private LyricColorDetailView lyricView;
    private SongDetailTitleView titleView;
    private AppCompatImageView backgroundView;
    private SongDetailBottomView bottomView;
    private CommonDetailUserInfoView userInfoView;
    private CreatingTogetherUserView cooperatorView;

    /**
     * No gift extras are set, so the gift dialog branch in initData never fires for this entry
     * point.
     */
    public static void start(Context context, String songId) {
        Intent intent = new Intent(context, SongDetailNewActivity.class);
        intent.putExtra("key_song_id", songId);
        context.startActivity(intent);
    }

    /**
     * All four values are passed as strings. A non-empty giftId opens the gift dialog once the
     * song loads, and num is handed on unparsed.
     */
    public static void startWithGift(Context context, String songId, String giftId, String sendGiftUserId, String num) {
        Intent intent = new Intent(context, SongDetailNewActivity.class);
        intent.putExtra("key_song_id", songId);
        intent.putExtra("key_gift_id", giftId);
        intent.putExtra("key_send_gift_user_id", sendGiftUserId);
        intent.putExtra("key_num", num);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_song_detail_new;
    }

    @Override
    public Class<SongDetailViewModel> getViewModelClass() {
        return SongDetailViewModel.class;
    }

    @Override
    public void initData() {
        GotoMarketHelper.getInstance().tryShow(getSupportFragmentManager());
        // The loaded song arrives through the songLiveData observer below rather than as a return
        // value.
        viewModel.loadSong(songId);
        viewModel.recordVisit(this, songId);
        // Each emission reruns the whole setup, including player recreation, the guide check and
        // the gift dialog check.
        viewModel.songLiveData.observe(this, new Observer<SongModel>() {
            @Override
            public void onChanged(SongModel songModel) {
                song = songModel;
                // Must come after the song field is assigned, because initPlayer reads
                // song.getUrl().
                initPlayer();
                // Uses the song's author id and the already bound bottomView.
                showGuide();
                playView.setData(song);
                userInfoView.setData(
                        song.getUser(),
                        song.getDescription(),
                        song.getCreateTime(),
                        song.getTopics(),
                        song.getPlayCount(), 1
                );
                lyricView.setLyric(buildLyricModel(song));
                lyricView.setSong(song);
                // The background is blurred from the author's head photo, not from any song
                // artwork.
                loadBlurCover(song.getUser().getHeadPhoto());
                titleView.setData(song, viewModel);

                bottomView.setData(song);


                // Existing cooperators are shown directly. Otherwise matched works are requested,
                // and the matchedWorksLiveData observer then decides whether the view shows.
                if (ObjectUtils.isNotEmpty(songModel.getCooperators())) {
                    cooperatorView.setVisibility(View.VISIBLE);
                    cooperatorView.setData(songModel.getCooperators(),
                            songModel.getCooperationCount());
                } else {
                    viewModel.loadMatchedWorks(song.getId());
                }

                // The gift extras are read again on each emission. TextUtils.isEmpty treats both
                // null and "" as no gift.
                String giftId = getIntent().getStringExtra("key_gift_id");
                if (!TextUtils.isEmpty(giftId)) {
                    String sendGiftUserId = getIntent().getStringExtra("key_send_gift_user_id");
                    String num = getIntent().getStringExtra("key_num");
                    GiftDialogMasterFragment.show(getSupportFragmentManager(), "song", song.getId(), song.getUser().getId(), giftId, sendGiftUserId, num);
                }
            }
        });

        viewModel.matchedWorksLiveData.observe(this, new Observer<List<FeedModel>>() {
            @Override
            public void onChanged(List<FeedModel> feedModels) {
                // Both a null and an empty list hide the cooperator view.
                if (ObjectUtils.isEmpty(feedModels)) {
                    cooperatorView.setVisibility(View.GONE);
                } else {
                    cooperatorView.setVisibility(View.VISIBLE);
                    // Replaces the count text with the fixed label "系统匹配共创".
                    cooperatorView.getTextCreateTogetherCount().setText("系统匹配共创");
                }
            }
        });

        //接受合成通知
        compositeDisposable.add(RxBus.getInstance().toObservable(WorkExportSuccessEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkExportSuccessEvent>() {
                    @Override
                    public void accept(WorkExportSuccessEvent workExportSuccessEvent) throws Exception {
                        // The export file name is the song title and the author's nickname joined
                        // by an underscore, for example "Rain_Ann". The subscription sits in
                        // compositeDisposable.
                        File file = CTMFileUtils.getExportFile(song.getTitle() + "_" + song.getUser().getNickName());
                        ExportUtil.export(SongDetailNewActivity.this, song.getUrl(), file);
                    }
                }));

    }

    // One "X" placeholder per beat, one sentence per rhythm bar
    private LyricModel buildLyricModel(SongModel songModel) {
        LyricModel lyricModel = new LyricModel();
        List<String> sentence = new ArrayList<>();
        // Builds one sentence per bar with one "X" per beat. For example, beats [[a,b,c],[d]] give
        // "X  X  X" and "X", and a bar with no beats gives "".
        for (int i = 0; i < songModel.getRhythm().getBeats().size(); i++) {
            StringBuilder temp = new StringBuilder();
            for (int j = 0; j < songModel.getRhythm().getBeats().get(i).size(); j++) {
                // Every beat except the last in its bar is followed by two spaces, so no sentence
                // has trailing separators.
                if (j != songModel.getRhythm().getBeats().get(i).size() - 1) {
                    temp.append("X  ");
                } else {
                    temp.append("X");
                }
            }
            sentence.add(temp.toString());
        }
        lyricModel.setSentences(sentence);
        return lyricModel;
    }

    private void initPlayer() {
        // Releasing the previous player first keeps a single player alive when the song is
        // delivered again.
        if (player != null) {
            player.release();
        }
        player = new ExoMediaPlayer(20L);
        player.setLooping(true);
        player.setUrl(song.getUrl());
        player.prepare();
        player.play();
        player.setListener(new ExoPlayerListenerAdapter() {
            @Override
            public void onPlayingChanged(boolean isPlaying) {
                playView.setPlayingChanged(isPlaying);
            }

            @Override
            public void onProgress(long currentPosition) {
                // The play view gets progress as a fraction of the duration; for example, 30000 ms
                // of 120000 ms gives 0.25. The lyric view is timed from the same position.
                playView.setProgress((float) currentPosition / player.getDuration(), currentPosition);
                lyricView.setCurTime(currentPosition);
            }

            @Override
            public void onAudioData(double[] pcmArray, double[] fftArray) {
                // The PCM and FFT arrays from the player go to the play view unchanged.
                playView.setAudioData(pcmArray, fftArray);
            }
        });

    }

    @Override
    public void initView() {
        ReportUtil.report("showSongDetail");
        // Read here so that initData can pass it to loadSong and recordVisit.
        songId = getIntent().getStringExtra("key_song_id");
        adjustStatusBarHeight();
        initPlayView();
        titleView = findViewById(R.id.title_view);
        bottomView = findViewById(R.id.view_bottom);
        // bottomView and userInfoView receive this activity's lifecycle events as observers.
        getLifecycle().addObserver(bottomView);
        backgroundView = findViewById(R.id.iv_background);
        userInfoView = findViewById(R.id.user_info_view);
        getLifecycle().addObserver(userInfoView);

        cooperatorView = findViewById(R.id.cooperator_view);
        cooperatorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until a song has loaded.
                if (ObjectUtils.isEmpty(song)) {
                    return;
                }
                CreatingTogetherActivity.start(SongDetailNewActivity.this, 1, song.getId(), song.getCooperationCount());
            }
        });

        lyricView = findViewById(R.id.lyric_view);

        lyricView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the lyrics behaves the same as the play button.
                togglePlayback();
            }
        });

    }

    @Override
    public void initStatusBar() {
        // The status bar becomes transparent, and adjustStatusBarHeight sizes a spacer to make up
        // for it.
        StatusBarUtil.setTransparent(this, null);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_050606));
    }

    private void initPlayView() {
        playView = findViewById(R.id.play_view);
        playView.setOnPlayListener(new SongDetailPlayView.OnPlayListener() {
            @Override
            public void onPlayClick() {
                togglePlayback();
            }

            @Override
            public void onSeek(float progress) {
                // Seeks are ignored until the first song emission creates the player.
                if (player == null) {
                    return;
                }
                // The fraction from the play view is scaled by the duration; for example, 0.5 of
                // 180000 ms seeks to 90000 ms.
                player.seekTo((long) (player.getDuration() * progress));
            }
        });
    }

    private void adjustStatusBarHeight() {
        // The spacer takes the status bar's height so content starts below the transparent bar.
        findViewById(R.id.view_status_height).getLayoutParams()
                .height = StatusBarUtil.getStatusBarHeight(this);
    }

    private void loadBlurCover(String url) {
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The blurred copy, not the downloaded bitmap, becomes the screen
                        // background.
                        Bitmap blur = BlurUtil.blur(SongDetailNewActivity.this, resource, 15, 0.5f);
                        backgroundView.setImageBitmap(blur);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground. onResume does not restart it, so
        // the user must tap to resume.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Frees the player when the activity is destroyed.
            player.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void togglePlayback() {
        if (player == null) {
            return;
        }
        // Position 0 is treated as not yet started, so the source is set and prepared again before
        // playing. At any other position the call toggles between pause and play.
        if (player.getCurrentPosition() == 0) {
            player.setUrl(song.getUrl());
            player.prepare();
            player.play();
        } else if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
    }


    private void showGuide() {
        // The guide appears only to the song's own author and only while the stored flag is still
        // true.
        if (UserSessionManager.getInstance().isCurrentUser(song.getUser().getId())
                && CTMPreference.getBoolean("key_is_first_enter_song", true)
        ) {
            // The flag is cleared before the guide shows, so it will not appear again even if it
            // is dismissed without a tap.
            CTMPreference.putBoolean("key_is_first_enter_song", false);
            GuideItem item = GuideItem.newInstance(bottomView.getTextCreateLyric(), (int) UiUtil.dpToPx(5))
                    .setLayout(R.layout.layout_guide_song_detail_lyrics)
                    .setGravity(Gravity.TOP)
                    .setOffsetProvider(new Function3<Point, RectF, View, Unit>() {
                        @Override
                        public Unit invoke(Point point, RectF rectF, View view) {
                            // Moves the guide layout 15 dp to the left of its computed position.
                            point.x -= UiUtil.dpToPx(15);
                            return null;
                        }
                    })
                    .setShape(0)
                    .setOnHighlightClick(new Function1<EasyGuideLayer.Controller, Unit>() {
                        @Override
                        public Unit invoke(EasyGuideLayer.Controller controller) {
                            // Tapping the highlight fires the create-lyric button's own click,
                            // then closes the guide.
                            bottomView.getTextCreateLyric().performClick();
                            controller.dismiss();
                            return null;
                        }
                    });

            EasyGuideLayer
                    .with(this)
                    .setBackgroundColor(ContextCompat.getColor(this, R.color.color_050606))
                    .setDismissOnClickOutside(false)
                    .addItem(item)
                    .setDismissOnClickOutside(true)
                    .setDismissOnBackPressed(true)
                    .show();
        }
    }

}
