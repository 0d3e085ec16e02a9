/*
 * Screen where the user sets lyric line times while the recorded work plays. initView reads the
 * WorkProject and skip flag from the Intent, passes the project to the view model, and then sets
 * up the views and listeners. Observers on the view model's LiveData start, prepare or pause the
 * player; when editing finishes, the timings are saved into the project. The project then goes
 * either to the publish screen or back to the caller as the result. Player progress drives the
 * progress bar and lyric view, while seeks and lyric line starts move the player.
 */
package com.galnelio.createmusic.record.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.common.view.CommonBlurBgView;
import com.galnelio.createmusic.common.view.CommonPlayProgressView;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.record.WorkProject;
import com.galnelio.createmusic.record.view.EditLyricContentView;
import com.galnelio.createmusic.record.view.EditLyricScrollPlayView;
import com.galnelio.createmusic.record.view.EditLyricView;
import com.galnelio.createmusic.record.viewmodel.EditLyricScrollViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportNewUserUtil;
import com.galnelio.createmusic.utils.StatusBarUtil;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * 歌词时间编辑页面
 */
public class EditLyricScrollActivity extends BaseNewActivity<EditLyricScrollViewModel> {

    public WorkProject project;
    /**
     * Defaults to true when the Intent has no such extra.
     */
    public boolean showSkip;
    public CommonBlurBgView blurBgView;
    public EditLyricContentView contentView;
    public EditLyricScrollPlayView scrollPlayView;

    public static void start(Activity activity, WorkProject project, boolean isShowSkip) {
        Intent intent = new Intent(activity, EditLyricScrollActivity.class);
        intent.putExtra("key_work_project", project);
        intent.putExtra("key_is_show_skip", isShowSkip);
        // Request code 101; when the skip flag is false, the caller receives the edited project
        // under "key_work_project" with RESULT_OK.
        activity.startActivityForResult(intent, 101);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_edit_edit_lyric_scroll;
    }

    public final void initStatusBar() {
        View tbPlaceholder = findViewById(R.id.holderStatus);
        // The placeholder is sized to the status bar height because initWindow makes the status
        // bar transparent.
        tbPlaceholder.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
    }

    public final void initSkipButton() {
        TitleBarView titleBarView = findViewById(R.id.titleBar);
        // Skipping finishes this screen and opens publishing without copying the view model's
        // timings into the project.
        if (showSkip) {
            titleBarView.setRightButton("跳过", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    WorkPublishActivity.start(EditLyricScrollActivity.this, project);
                    // Reports "aiSongEditLyricSkip" when the song has no id, or
                    // "freeEditLyricSkip" for a dummy song with no work info; otherwise nothing is
                    // reported.
                    if (TextUtils.isEmpty(viewModel.getWorkProject().getSong().getId())) {
                        ReportNewUserUtil.report(EditLyricScrollActivity.this, "aiSongEditLyricSkip");
                    } else if (ObjectUtils.isEmpty(viewModel.getWorkProject().getWorkInfo()) && viewModel.getWorkProject().getSong().isDummy()) {
                        ReportNewUserUtil.report(EditLyricScrollActivity.this, "freeEditLyricSkip");
                    }
                }
            });
        }
    }

    @Override
    public Class<EditLyricScrollViewModel> getViewModelClass() {
        return EditLyricScrollViewModel.class;
    }

    @Override
    public void initObserver() {
        viewModel.sentenceIndex.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Value 1 plays, preparing the player from the work file first if it is not yet
                // prepared; value 2 pauses; any other value is ignored.
                if (integer == 1) {
                    if (viewModel.getPlayer().isPrepared()) {
                        viewModel.getPlayer().play();
                    } else {
                        viewModel.getPlayer().setDataSource(project.getWorkFilePath());
                        viewModel.getPlayer().prepare();
                        viewModel.getPlayer().play();
                    }
                } else if (integer == 2) {
                    viewModel.getPlayer().pause();
                }
            }
        });
        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPlay) {
                // True plays and false pauses; onCompletion sets it to false, which pauses the
                // player through this observer.
                if (isPlay) {
                    viewModel.getPlayer().play();
                } else {
                    viewModel.getPlayer().pause();
                }
            }
        });
        viewModel.isEditing.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isEditing) {
                // Only true acts, and the timings are stored before either branch so that both the
                // publish screen and the returned result carry them.
                if (isEditing) {
                    //保存编辑的时间信息
                    project.setCustomLyricTiming(viewModel.getLyricTimings());
                    if (showSkip) {
                        // Unlike the skip button, this path opens publishing without finishing
                        // this screen.
                        WorkPublishActivity.start(EditLyricScrollActivity.this, project);
                        if (TextUtils.isEmpty(viewModel.getWorkProject().getSong().getId())) {
                            ReportNewUserUtil.report(EditLyricScrollActivity.this, "aiSongEditLyricFinish");
                        } else if (ObjectUtils.isEmpty(viewModel.getWorkProject().getWorkInfo()) && viewModel.getWorkProject().getSong().isDummy()) {
                            ReportNewUserUtil.report(EditLyricScrollActivity.this, "freeEditLyricFinish");
                        }
                    } else {
                        // The result reuses the launching Intent with the updated project put back
                        // under the same key.
                        Intent intent = getIntent();
                        intent.putExtra("key_work_project", project);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        // The project must be read and passed to the view model, and showSkip set, before
        // initSkipButton and the views use them.
        project = (WorkProject) getIntent().getSerializableExtra("key_work_project");
        showSkip = getIntent().getBooleanExtra("key_is_show_skip", true);
        viewModel.setWorkProject(project);
        initStatusBar();
        initSkipButton();
        blurBgView = findViewById(R.id.view_blur_bg);
        blurBgView.setBg(project.getCoverPath());
        contentView = findViewById(R.id.view_content);
        contentView.setData(project);
        scrollPlayView = findViewById(R.id.view_scroll_play);
        // Multiplied by 1000 to match the times the player reports, so 185.5 becomes 185500.
        scrollPlayView.setTotalTime((long) (project.getSong().getAccompany().getDuration() * 1000));
        // Called last because the listeners use scrollPlayView and contentView found above.
        bindListeners();
    }

    public final void bindListeners() {
        viewModel.getPlayer().setPlayerListener(new ExoPlayerListenerAdapter() {
            @Override
            public void onProgress(long currentTime) {
                scrollPlayView.setCurrentPlayTime(currentTime);
                // The progress bar always follows playback, but the lyric view moves only while
                // isLoading is true; the null check runs before the Boolean is unboxed.
                if (ObjectUtils.isNotEmpty(viewModel.isLoading.getValue()) && viewModel.isLoading.getValue()) {
                    contentView.setCurTime(currentTime);
                }
            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                viewModel.isLoading.setValue(false);
            }

            @Override
            public void onPlayStateChanged(boolean playWhenReady) {
            }
        });
        scrollPlayView.getViewPlayProgress().setOnSeekPlayerListener(new CommonPlayProgressView.OnSeekPlayerListener() {
            @Override
            public void onSeek(long position) {
                viewModel.getPlayer().seekTo(position);
                // Player, lyric view and progress bar are all moved at once instead of waiting for
                // the next progress callback.
                contentView.setCurTime(position);
                scrollPlayView.setCurrentPlayTime(position);
            }

            @Override
            public void onUpdateProgress(boolean isUpdateProgress) {
            }
        });
        contentView.getViewLyric().setOnLyricScrollListener(new EditLyricView.OnLyricScrollListener() {
            @Override
            public void onLineStart(long curTime) {
                // When the lyric view reports a line start, the progress bar and the player jump
                // to that time.
                scrollPlayView.setCurrentPlayTime(curTime);
                viewModel.getPlayer().seekTo(curTime);
            }
        });
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setTransparent(this, null);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null && viewModel.getPlayer() != null) {
            // The player is released here and paused in onPause; the null checks cover a view
            // model or player that was never created.
            viewModel.getPlayer().release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewModel != null && viewModel.getPlayer() != null) {
            viewModel.getPlayer().pause();
        }
    }

}
