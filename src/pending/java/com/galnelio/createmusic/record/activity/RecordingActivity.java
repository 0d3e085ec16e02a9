/*
 * Runs the recording screen for a WorkProject read from the launching intent. It asks for
 * microphone, phone-state and audio-settings permissions, and only when all three are granted does
 * it build the AudioEngine, wire the indicator, lyric, guide, bottom and harmony views to it, and
 * have the view model load or prepare the accompaniment. Engine callbacks drive the time text,
 * waveform, lyrics, record/play states and a mix progress dialog; a finished mix opens lyric
 * editing or syncs the draft to the cloud. View-model LiveData and lifecycle callbacks manage the
 * headset, Bluetooth, volume and phone listeners, pause the engine on stop and release it on
 * destroy.
 */
package com.galnelio.createmusic.record.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.audio.AudioEngine;
import com.galnelio.createmusic.audio.AudioEngineListener;
import com.galnelio.createmusic.audio.RecordDraftManager;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.createcenter.event.CreateCenterClearEvent;
import com.galnelio.createmusic.createcenter.view.CreateGuideView;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.lyric.activity.LyricAccompanyCreateActivity;
import com.galnelio.createmusic.personal.activity.VipActivity;
import com.galnelio.createmusic.personal.utils.DraftWorkUtils;
import com.galnelio.createmusic.player.PlayManager;
import com.galnelio.createmusic.record.WorkProject;
import com.galnelio.createmusic.record.model.HarmonyBean;
import com.galnelio.createmusic.record.receiver.BLEReceiver;
import com.galnelio.createmusic.record.receiver.HeadsetReceiver;
import com.galnelio.createmusic.record.receiver.MediaVolumeReceiver;
import com.galnelio.createmusic.record.view.GuideSingView;
import com.galnelio.createmusic.record.view.RecordingBottomView;
import com.galnelio.createmusic.record.view.RecordingDummyLyricView;
import com.galnelio.createmusic.record.view.RecordingGuideHintView;
import com.galnelio.createmusic.record.view.RecordingHarmonyView;
import com.galnelio.createmusic.record.view.RecordingHeadsetHintView;
import com.galnelio.createmusic.record.view.RecordingIndicatorView;
import com.galnelio.createmusic.record.view.RecordingLyricView;
import com.galnelio.createmusic.record.view.RecordingTitleView;
import com.galnelio.createmusic.record.view.RecrodingBgAnimView;
import com.galnelio.createmusic.record.viewmodel.RecordingViewModel;
import com.galnelio.createmusic.utils.AudioDeviceUtil;
import com.galnelio.createmusic.utils.BrandUtil;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.DateUtils;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportUtil;
import com.galnelio.createmusic.utils.StatusBarUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMActionSheet;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音页
 */
public class RecordingActivity extends BaseNewActivity<RecordingViewModel> {

    public RecordingTitleView mRecordingTitleView;
    public AppCompatTextView mDurationTV;
    /**
     * Shows elapsed time as mm:ss. It is written by onTimeChanged, by lyric and indicator
     * scrolling, and reset to "00:00" by the re-create item of the exit sheet.
     */
    public AppCompatTextView mRecordingTimeTV;
    /**
     * Shown only when the project's lyric id is empty. While the engine reports state 18 it is
     * dimmed to 0.3 alpha and disabled, and state -19 restores it.
     */
    public AppCompatTextView mRecordingCreateLyricButtonAC;
    public AppCompatTextView mRecordingCreateLyricTextAC;

    public RecordingHeadsetHintView mRecordingHeadsetHintView;  // 耳机模式提示
    public RecrodingBgAnimView mRecordingBgAnimView;            // 背景动画

    public RecordingLyricView mRecordingLyricView;         // 歌词
    public RecordingDummyLyricView mRecordingDummyLyricView;
    public RecordingIndicatorView mRecordingIndicatorView;   // 可以滑动的指示器
    public RecordingBottomView mRecordingBottomView;       // 录音，播放地方，底部
    public GuideSingView mGuideSingView;                  // 教唱
    public RecordingGuideHintView mRecordingGuideHintView;  // 引导提示
    public RecordingHarmonyView mRecordingHarmonyView;     // 合唱

    /**
     * Stays null until the first mix-start event creates it, so the progress and dismiss paths
     * check for null first.
     */
    public CTMProgressDialog mCTMProgressDialog;         // 合成进度

    public WorkProject mWorkProject;                    // 作品对象
    /**
     * Assigned only in initAudioEngine, which runs after all permissions are granted. Lifecycle
     * methods check it for null because they can run before that happens.
     */
    public AudioEngine mAudioEngine;                  // 引擎
    public TelephonyManager mTelephonyManager;           // 电话管理器 - 检测来电
    public PhoneStateListener mPhoneStateListener;         // 电话状态监听器
    public HeadsetReceiver mHeadsetReceiver;            // 耳机广播监听 - 动态注册后可以监听拔插动作
    public AudioManager mAudioManager;                 // 音频管理器
    /**
     * Replaced on every onResume after the previous instance is unregistered. The last one is
     * unregistered in onDestroy.
     */
    public AudioDeviceCallback audioDeviceCallback;           // 音频设备回调
    public MediaVolumeReceiver mMediaVolumeReceiver;          // 音量监听
    /**
     * Re-created on every onResume by registerBleReceiver.
     */
    public BLEReceiver mBleReceiver;                 // 蓝牙监听

    public boolean isShowGuide = false;   // 是否展示引导
    /**
     * Read from the extra bundle. When true, onDestroy calls copyToDraft on the engine before
     * releasing it.
     */
    public boolean copyToDraw = false; // 拷贝一份到草稿箱

    /**
     * Set true in onStart and at the end of onResume. Set false in onPause, onStop and onDestroy.
     */
    public boolean isResume = true;       // 界面是否显示中

    private static final String KEY_IS_SHOW_GUIDE = "KEY_IS_SHOW_GUIDE";

    /**
     * Passes a null bundle, so copyToDraw and isShowGuide keep their false defaults in initData.
     */
    public static void start(Context context, WorkProject workInfo) {
        startWithBundle(context, workInfo, null);
    }

    public static void startWithBundle(Context context, WorkProject workInfo, Bundle bundle) {
        // A VIP accompaniment for a non-VIP user opens the screen only when the user is logged in
        // and has purchased it. A logged-in user without the purchase gets the VIP page instead,
        // and a logged-out user gets the login page. Every other case stops PlayManager first and
        // then opens the screen; the purchased branch does not stop it.
        if (workInfo.getSong().getAccompany().isVip() && !UserSessionManager.getInstance().isVip()) {
            if (UserSessionManager.getInstance().isLogin()) {
                if (workInfo.getSong().getAccompany().hasPurchased()) {
                    Intent intent = new Intent(context, RecordingActivity.class);
                    // These extra keys must match the ones initData reads back.
                    intent.putExtra("key_work_project", workInfo);
                    intent.putExtra("key_extra", bundle);
                    context.startActivity(intent);
                } else {
                    VipActivity.start(context, false, "当前作品使用了VIP伴奏，开通VIP后即可演唱", "录音音效");
                }
            } else {
                LoginNewActivity.start(context);
            }
        } else {
            PlayManager.INSTANCE.stop();
            Intent intent = new Intent(context, RecordingActivity.class);
            intent.putExtra("key_work_project", workInfo);
            intent.putExtra("key_extra", bundle);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recording;
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setTransparent(this, null);
        // The status bar is made transparent here; initStatusBarOffset then sizes a placeholder
        // view so content starts below the bar.
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.statusDarkColor));
    }

    @Override
    public Class<RecordingViewModel> getViewModelClass() {
        return RecordingViewModel.class;
    }

    @Override
    public void initData() {
        ReportUtil.report("showRecording");
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        mWorkProject = (WorkProject) getIntent().getSerializableExtra("key_work_project");
        // Reset before the bundle is read, so a missing bundle leaves the flag false.
        this.copyToDraw = false; // 拷贝一份到草稿箱

        Bundle bundleExtra = getIntent().getBundleExtra("key_extra");
        if (bundleExtra != null) {
            copyToDraw = bundleExtra.getBoolean("key_copy_to_draw_music", false);
            isShowGuide = bundleExtra.getBoolean(KEY_IS_SHOW_GUIDE, false);
        }

        mViewModel.setWorkProject(mWorkProject);

        initStatusBarOffset();
        initCreateGuideMask();
        initTitleView();
        initBgAnim();

        // Permissions are requested asynchronously. The engine and most views are created only in
        // the granted callback, so they can still be null after initData returns.
        requestPermissions();
        mRecordingHeadsetHintView = findViewById(R.id.mRecordingHeadsetHintView);
    }

    /**
     * Reflects the activity's visible state through isResume. It is unrelated to the view model's
     * isPaused LiveData.
     */
    public boolean isPaused() {
        return !this.isResume;
    }

    @Override
    public void observeViewModel() {
        // The cover load is started here, before the observers are attached.
        mViewModel.loadCover();
        mViewModel.isPaused.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean paused) {
                // The emitted value is handed to setUseHeadset. The engine is then paused, has
                // playback stopped, restarted and resumed in that order, so the new setting takes
                // effect on a fresh audio session.
                mAudioEngine.setUseHeadset(paused);
                mAudioEngine.pause();
                mAudioEngine.stopPlay();
                mAudioEngine.restartAudio();
                mAudioEngine.resume();
                // When true, ear return follows the stored "key_headset_status" preference
                // (default true) and the headset hint is hidden. When false, ear return is forced
                // off and the hint is shown.
                if (paused) {
                    mRecordingGuideHintView.setVisibility(View.GONE);
                    mViewModel.getAudioEngine().setEarReturnEnabled(CTMPreference.getBoolean("key_headset_status", true));
                    mRecordingHeadsetHintView.setVisibility(View.GONE);
                } else {
                    if (CTMPreference.getBoolean("key_is_show", true) && mWorkProject.getSong().hasUrl()) {
                        mRecordingGuideHintView.setVisibility(View.GONE);
                    } else {
                        mRecordingGuideHintView.setVisibility(View.GONE);
                    }
                    mViewModel.getAudioEngine().setEarReturnEnabled(false);
                    mRecordingHeadsetHintView.setVisibility(View.VISIBLE);
                }
            }
        });

        mViewModel.isLoadFailed.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loadFailed) {
                if (mWorkProject.getSong().hasUrl()) {
                    mGuideSingView.setSelected(true);
                }
                mRecordingHarmonyView.setRecordingEnabled(true);
                // The headset receiver is registered only at this point, so plug events reach the
                // view model only after the engine and views exist.
                registerHeadsetReceiver();

                // When the project has no lyric id, the create-lyric button is re-enabled and the
                // lyric creation screen is opened right away.
                if (ObjectUtils.isEmpty(mWorkProject.getLyric().getId())) {
                    mRecordingCreateLyricTextAC.setVisibility(View.GONE);
                    mRecordingCreateLyricButtonAC.setAlpha(1.0f);
                    mRecordingCreateLyricButtonAC.setEnabled(true);
                    LyricAccompanyCreateActivity.start(RecordingActivity.this, mWorkProject);
                }
            }
        });

        mViewModel.isMuted.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean muted) {
                // Only a true value acts: it rewinds the engine, the indicator and, for normal
                // songs, the lyric view to 0. A false value does nothing.
                if (muted) {
                    mAudioEngine.seekTo(0L);
                    mRecordingIndicatorView.setCurTime(0L);
                    if (mWorkProject.getSong().isNormal()) {
                        mRecordingLyricView.setCurTime(0L);
                    }
                }
            }
        });
    }

    public final void registerBleReceiver() {
        // The previous receiver is removed first, so repeated onResume calls leave just one
        // registered.
        if (mBleReceiver != null) {
            unregisterReceiver(mBleReceiver);
        }
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        // The current mAudioEngine reference is captured here. An engine created later reaches a
        // receiver only when the next onResume re-registers it.
        BLEReceiver bLEReceiver = new BLEReceiver(mAudioManager, mAudioEngine, getBaseContext());
        registerReceiver(bLEReceiver, intentFilter);
        mBleReceiver = bLEReceiver;
    }

    public final void showExitSheet() {
        // Playback is paused before the sheet appears, so audio does not keep running behind it.
        if (mAudioEngine != null) {
            mAudioEngine.pause();
        }
        List<CTMActionSheet.ItemModel> arrayList = new ArrayList<>();
        arrayList.add(new CTMActionSheet.ItemModel("重新创作", 1));
        // "存草稿" (save draft) is listed only when isLoadFailed holds true. "重新创作" (re-create) and
        // "退出" (exit) are always listed.
        if (mViewModel.isLoadFailed.getValue() != null && mViewModel.isLoadFailed.getValue()) {
            arrayList.add(new CTMActionSheet.ItemModel("存草稿", 0));
        }
        arrayList.add(new CTMActionSheet.ItemModel("退出", 0));
        new CTMActionSheet.Builder(this)
            .setItems(arrayList)
            .setListener(new CTMActionSheet.IActionSheetListener() {
                @Override
                public void onItemClick(CTMActionSheet cTMActionSheet, int i, CTMActionSheet.ItemModel itemModel) {
                    // Items are matched by their title text, so these strings must stay identical
                    // to the ones added to the list above.
                    if (itemModel.getTitle().toString().equals("重新创作")) {
                        // The bottom view is null until permissions are granted. In that case the
                        // re-create action does nothing.
                        if (mRecordingBottomView == null) {
                            return;
                        }
                        mRecordingBottomView.showGuide();
                        // Re-creating clears the engine's recording, the time text, the waveform
                        // lines and the project's harmony list, then reloads the harmony view so
                        // it matches the cleared list.
                        mAudioEngine.clearRecording();
                        mRecordingTimeTV.setText("00:00");
                        mRecordingIndicatorView.resetPcmLines();
                        mWorkProject.getHarmonyBeanList().clear();
                        mRecordingHarmonyView.loadHarmonyList();
                    } else if (itemModel.getTitle().toString().equals("退出")) {
                        finish();
                    } else if (itemModel.getTitle().toString().equals("存草稿")) {
                        // A logged-in user triggers the clear event and resetPlayState, which asks
                        // the view model for exportMix(0). Otherwise login is opened with request
                        // code 10, and onActivityResult finishes the save once it returns.
                        if (UserSessionManager.getInstance().isLogin()) {
                            LiveEventBus.get(CreateCenterClearEvent.class).post(new CreateCenterClearEvent());
                            resetPlayState();
                        } else {
                            LoginNewActivity.startForResult(RecordingActivity.this, 10);
                        }
                    }
                }
            }).show();
    }

    public final void initAudioEngine(){
        // 按机型选择引擎模式
        byte brandMode = (byte) (BrandUtil.isFirstSupportedBrand() ? 0 : (BrandUtil.isSecondSupportedBrand() ? 1 : 100));

        // The sound effect id comes from the currently selected harmony track, so the engine
        // starts with that track's effect.
        mAudioEngine = new AudioEngine(brandMode,
            (byte) 2,
            mAudioManager,
                mViewModel.getSelectedHarmony().getSoundEffectSelectId(), new AudioEngineListener() {
            @Override
            public void onPcmData(short s, long j) {
                // While the waveform is locked, samples are dropped before any UI work is posted.
                if (mAudioEngine.isWaveformLocked()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Each sample is drawn as a mirrored pair (s and -s) at time j, in the
                        // lane of the currently selected harmony.
                        mRecordingIndicatorView.updatePcmAt(s, -s, j, mViewModel.getSelectedHarmony().getIndex());
                    }
                });
            }

            @Override
            public void onMixStateChanged(final byte b, final int i, final int i2) {
                // Everything here touches views and dialogs, so it runs on the UI thread. The
                // dialog created on the start event is reused for the progress and completion
                // events.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // 68 开始合成，66 合成进度，67 合成完成，65 合成失败
                        if (b == 68) {
                            mCTMProgressDialog = CTMProgressDialog.show(RecordingActivity.this);
                            mCTMProgressDialog.setMessage("正在合成音频文件");
                        } else if (b == 66 && mCTMProgressDialog != null) {
                            mCTMProgressDialog.setProgress(i);
                        }
                        if (b == 67) {
                            if (mCTMProgressDialog != null) {
                                mCTMProgressDialog.dismiss();
                            }
                            // i2 selects the follow-up after completion. With 1, the headset flag
                            // from isPaused is stored and lyric editing opens. With 0, the project
                            // is synced to the cloud. Any other value only dismisses the dialog.
                            if (i2 == 1) {
                                if (mViewModel.isPaused.getValue() != null) {
                                    mWorkProject.setUseHeadSet(mViewModel.isPaused.getValue());
                                }
                                EditLyricScrollActivity.start(RecordingActivity.this, mWorkProject, true);
                            } else if (i2 == 0) {
                                DraftWorkUtils.syncProjectToCloud(RecordingActivity.this, mWorkProject);
                            }
                        } else if (b == 65) {
                            if (mCTMProgressDialog != null) {
                                mCTMProgressDialog.dismiss();
                            }
                            CTMToast.show("保存失败");
                        }
                    }
                });
            }

            @Override
            public void onTimeChanged(final long j) {
                // Events that arrive while no engine is assigned are ignored.
                if (mAudioEngine == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRecordingTimeTV.setText(DateUtils.formatTime(j, "mm:ss"));
                        mRecordingIndicatorView.setCurTime(j);
                        if (mWorkProject.getSong().isNormal()) {
                            mRecordingLyricView.setCurTime(j);
                        }
                        // LiveData.setValue must be called on the main thread, which is why it
                        // sits inside the posted runnable.
                        mViewModel.elapsedMillis.setValue(j);
                    }
                });
            }

            @Override
            public void onStateChanged(byte b) {
                // 18 开始，-19 停止
                if (b == 18) {
                    if (mAudioEngine.getMode() == 2) {
                        mRecordingHarmonyView.setRecordingEnabled(false);
                        mRecordingIndicatorView.setIsShowIndicatorContent(false);
                        mRecordingBottomView.showEndedState();
                        if (mWorkProject.getSong().isNormal()) {
                            mRecordingLyricView.updateRecordingState(mAudioEngine.getCurrentTime(), true);
                        } else {
                            mRecordingDummyLyricView.startScroll(mAudioEngine.getCurrentTime());
                        }

                    } else if (mAudioEngine.getMode() == 1) {
                        mRecordingHarmonyView.setPlayEnabled(false);
                        mRecordingIndicatorView.setIsShowIndicatorContent(true);
                        mRecordingBottomView.showRecordingState();

                        mViewModel.isStarted.setValue(true);
                    }
                    if (mRecordingCreateLyricButtonAC.getVisibility() == View.VISIBLE) {
                        mRecordingCreateLyricButtonAC.setAlpha(0.3f);
                        mRecordingCreateLyricButtonAC.setEnabled(false);
                    }
                } else if (b == -19) {
                    mRecordingIndicatorView.setIsShowIndicatorContent(true);
                    if (mAudioEngine.getMode() == 2) {
                        mRecordingHarmonyView.setRecordingEnabled(true);
                        mWorkProject.setCurrentWorkTime(mAudioEngine.getCurrentTime());
                        mRecordingBottomView.showStoppedState();
                        if (mWorkProject.getSong().isNormal()) {
                            mRecordingLyricView.updateRecordingState(mAudioEngine.getCurrentTime(), false);
                        } else if (mWorkProject.getSong().isDummy()) {
                            mRecordingDummyLyricView.stopScroll();
                        }
                    } else if (mAudioEngine.getMode() == 1) {
                        mRecordingHarmonyView.setPlayEnabled(true);
                        mRecordingBottomView.showResumedState();

                        mViewModel.isStarted.setValue(false);
                    }

                    if (mRecordingCreateLyricButtonAC.getVisibility() == View.VISIBLE) {
                        mRecordingCreateLyricButtonAC.setAlpha(1.0f);
                        mRecordingCreateLyricButtonAC.setEnabled(true);
                    }
                }
            }

            @Override
            public void onEvent(byte b) {
            }
        });
        // Volumes are applied and the engine is moved to the saved position, so a reopened draft
        // continues where it stopped. The view model gets the engine last, once it is fully
        // configured.
        mAudioEngine.setAccompanyVolume(mWorkProject.getAccompanyVolume());
        mAudioEngine.setVoiceVolume(mViewModel.getSelectedHarmony().getVoiceVolume());
        mAudioEngine.seekTo(mWorkProject.getCurrentWorkTime());
        mViewModel.setAudioEngine(mAudioEngine);//绑定引擎
    }

    public final void initLyricView() {
        mRecordingLyricView = findViewById(R.id.mRecordingLyricView);
        mRecordingDummyLyricView = findViewById(R.id.mRecordingDummyLyricView);

        // Normal songs use the scrolling lyric view bound to the engine. Any other song uses the
        // dummy view with the lyric's sentences.
        if (mWorkProject.getSong().isNormal()) {
            mRecordingLyricView.setVisibility(View.VISIBLE);
            mRecordingDummyLyricView.setVisibility(View.GONE);

            mRecordingLyricView.setAudioEngine(mAudioEngine);
            mRecordingLyricView.setWorkProject(mWorkProject);
            // The initial position is posted so it applies after the current setup pass, once the
            // view is attached.
            mRecordingLyricView.post(new Runnable() {
                @Override
                public void run() {
                    mRecordingLyricView.setCurTime(mWorkProject.getCurrentWorkTime());
                }
            });
            mRecordingLyricView.setOnLyricScrollListener(new RecordingLyricView.OnLyricScrollListener() {
                @Override
                public void onLyricStart(long position) {
                    mAudioEngine.seekTo(position);
                    mRecordingIndicatorView.setCurTime(position);
                    mRecordingTimeTV.setText(DateUtils.formatTime(position, "mm:ss"));
                }
            });
        } else {
            mRecordingLyricView.setVisibility(View.GONE);
            mRecordingDummyLyricView.setVisibility(View.VISIBLE);
            mRecordingDummyLyricView.setLyrics(mWorkProject.getLyric().getSentences(), mAudioEngine);
        }
    }

    public final void initBottomView() {
        mRecordingBottomView = findViewById(R.id.mRecordingBottomView);
        mRecordingBottomView.setViewModel(mViewModel);
        mRecordingBottomView.setAudioEngine(mAudioEngine);

        mDurationTV = findViewById(R.id.mDurationTV);
        // The accompaniment duration is multiplied by 1000 and truncated to a long. For example,
        // 215.5 becomes 215500.
        long duration = (long) (mWorkProject.getSong().getAccompany().getDuration() * 1000);
        mDurationTV.setText(DateUtils.formatTime(duration, "mm:ss"));

        mRecordingTimeTV = findViewById(R.id.mRecordingTimeTV);
    }

    public final void initGuideView() {
        mGuideSingView = findViewById(R.id.mGuideSingView);
        mGuideSingView.setAudioEngine(mAudioEngine);
        // The guide view's status is true only when the project carries work info. The view is
        // shown only when the song has a URL.
        mGuideSingView.setStatus(mWorkProject.getWorkInfo() != null);
        mGuideSingView.setVisibility(mWorkProject.getSong().hasUrl() ? View.VISIBLE : View.GONE);
        mRecordingGuideHintView = findViewById(R.id.mRecordingGuideHintView);
        mRecordingCreateLyricButtonAC = findViewById(R.id.mRecordingCreateLyricButtonAC);
        mRecordingCreateLyricTextAC = findViewById(R.id.mRecordingCreateLyricTextAC);

        FrameLayout mRecordingHeadsetGroupFL = findViewById(R.id.mRecordingHeadsetGroupFL);

        // With no lyric id, the headset group's bottom margin is raised to 70dp to make room for
        // the create-lyric text and button. Tapping the button opens lyric creation.
        if (ObjectUtils.isEmpty(mWorkProject.getLyric().getId())) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRecordingHeadsetGroupFL.getLayoutParams();
            layoutParams.bottomMargin = (int) UiUtil.dp2px(this, 70);
            mRecordingCreateLyricTextAC.setVisibility(View.VISIBLE);
            mRecordingCreateLyricButtonAC.setVisibility(View.VISIBLE);
            mRecordingCreateLyricButtonAC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LyricAccompanyCreateActivity.start(RecordingActivity.this, mWorkProject);
                }
            });
        } else {
            mRecordingCreateLyricTextAC.setVisibility(View.GONE);
            mRecordingCreateLyricButtonAC.setVisibility(View.GONE);
        }
    }

    public final void initPhoneListener() {
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // An incoming ring, while an engine exists and its state is not 17, turns headset use off,
        // pauses the engine and stops recording. onPause detaches this listener.
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                if (state == TelephonyManager.CALL_STATE_RINGING &&
                    mAudioEngine != null && mAudioEngine.getState() != 17) {
                    mAudioEngine.setUseHeadset(false);
                    mAudioEngine.pause();
                    mAudioEngine.stopRecord();
                }
            }
        };
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public final void initTitleView() {
        mRecordingTitleView = findViewById(R.id.mRecordingTitleView);
        mRecordingTitleView.getImgBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 防连击
                // Rapid repeated taps are dropped so the sheet is not opened twice.
                if (UiUtil.isFastClick()) return;
                showExitSheet();
            }
        });
    }

    public final void initBgAnim() {
        mRecordingBgAnimView = findViewById(R.id.mRecordingBgAnimView);
        // The background animation view observes the activity lifecycle, so it follows the
        // screen's start, stop and destroy events.
        getLifecycle().addObserver(mRecordingBgAnimView);
    }

    public final void initCreateGuideMask(){
        FrameLayout maskLayout = findViewById(R.id.mask);
        // The mask is shown only when the launching bundle set the guide flag.
        maskLayout.setVisibility(isShowGuide ? View.VISIBLE :View.GONE);
        CreateGuideView createGuideView = (CreateGuideView) findViewById(R.id.create_guide_mask);
        // The guide card is hidden when there is no lyric id or the project is a draft, and shown
        // otherwise.
        if (ObjectUtils.isEmpty(mWorkProject.getLyric().getId())) {
            createGuideView.setVisibility(View.GONE);
        } else {
            if (mWorkProject.isDraft()) {
                createGuideView.setVisibility(View.GONE);
            } else {
                createGuideView.setVisibility(View.VISIBLE);
            }
        }
        // The title is chosen as follows. With no song id, it says to sing the melody just
        // created. With song status 2, it says to follow the guide vocal if work info exists,
        // otherwise to sing the melody in mind over the accompaniment. With any other status, it
        // says to follow the guide vocal if work info exists, otherwise to sing the lyrics to the
        // main melody.
        if (TextUtils.isEmpty(mWorkProject.getSong().getId())) {
            createGuideView.setTitle("用刚刚创作的主旋律演唱");
        } else {
            if (mWorkProject.getSong().getStatus() == 2) {
                if (!ObjectUtils.isEmpty(mWorkProject.getWorkInfo())) {
                    createGuideView.setTitle("跟随导唱演唱");
                } else {
                    createGuideView.setTitle("跟随伴奏唱出脑海中的旋律");
                }
            } else {
                if (!ObjectUtils.isEmpty(mWorkProject.getWorkInfo())) {
                    createGuideView.setTitle("跟随导唱演唱");
                } else {
                    createGuideView.setTitle("跟随主旋律演唱歌词");
                }
            }
        }
        createGuideView.setOnClickListener(new View.OnClickListener() {
            // Tapping the card only hides it; it is not shown again on this screen.
            public void onClick(View v) {
                createGuideView.setVisibility(View.GONE);
            }
        });
    }

    public final void initStatusBarOffset(){
        // The height is set to the status bar height because the bar is transparent and content is
        // drawn beneath it.
        findViewById(R.id.mStatusPlaceholderView).getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
    }

    public final void requestPermissions() {
        // A reason dialog is shown before the request, and a settings dialog handles permissions
        // that can no longer be requested. Any denial finishes the screen.
        PermissionX.init(this).permissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS).explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                scope.showRequestReasonDialog(deniedList, "唱歌时会访问麦克风(录音)权限,录歌时需要访问手机状态权限检测来电打算录歌状态。不授权上述权限，不影响App其他功能使用", "我已明白", "取消");
            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启通话状态权限", "我已明白");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> arg1, @NonNull List<String> arg2) {
                if (allGranted) {
                    // The engine is created first because every later step hands mAudioEngine to a
                    // view or receiver. The indicator is set up before the lyric and harmony
                    // views, whose listeners update it.
                    initAudioEngine();
                    registerVolumeReceiver();
                    InitIndicatorView();
                    initLyricView();
                    initGuideView();
                    initBottomView();
                    initHarmonyView();
                    initPhoneListener();
                    // A project with no song id has its accompaniment prepared. Otherwise the
                    // accompaniment is loaded. Either path eventually updates isLoadFailed.
                    if (ObjectUtils.isEmpty(mWorkProject.getSong().getId())) {
                        mViewModel.prepareAccompaniment(RecordingActivity.this);
                    } else {
                        mViewModel.loadAccompany(RecordingActivity.this);
                    }
                } else {
                    finish();
                }
            }
        });
    }

    public final void registerHeadsetReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Headset plug broadcasts are delivered to a receiver that reports to the view model.
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        mHeadsetReceiver = new HeadsetReceiver(mViewModel);
        registerReceiver(mHeadsetReceiver, intentFilter);
    }

    public final void registerVolumeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        // Volume change broadcasts are delivered to a receiver that holds the engine created just
        // before.
        mMediaVolumeReceiver = new MediaVolumeReceiver(mAudioEngine, getBaseContext());
        registerReceiver(mMediaVolumeReceiver, intentFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is RESULT_OK. Request 10 comes from the save-draft login; it attaches
        // the now logged-in user to the song and exports the mix.
        if (requestCode == 10 && resultCode == -1) {
            mWorkProject.getSong().setUser(UserSessionManager.getInstance().getUser());
            resetPlayState();
        } else if (requestCode == 101 && resultCode == -1 && data != null) {
            // Request 101 returns a project whose lyric replaces the current one. The view model
            // and the dummy lyric view are refreshed to use it.
            WorkProject workProject = (WorkProject) data.getSerializableExtra("key_work_project");
            mWorkProject.setLyric(workProject.getLyric());
            mViewModel.setWorkProject(mWorkProject);
            mRecordingDummyLyricView.setLyrics(mWorkProject.getLyric().getSentences(), mAudioEngine);
        }
    }

    @Override
    public void onDestroy() {

        this.isResume = false;

        super.onDestroy();

        if (mHeadsetReceiver != null) {
            unregisterReceiver(mHeadsetReceiver);
        }

        if (mMediaVolumeReceiver != null) {
            unregisterReceiver(mMediaVolumeReceiver);
            mMediaVolumeReceiver = null;
        }

        if (mBleReceiver != null) {
            unregisterReceiver(mBleReceiver);
            mBleReceiver = null;
        }

        // The audio device callback from the last onResume is unregistered here.
        if (mAudioManager != null && audioDeviceCallback != null) {
            mAudioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
        }

        if (mAudioEngine != null) {


            // The draft copy has to happen before release, while the engine is still usable.
            if (copyToDraw) {
                mAudioEngine.copyToDraft();
            }

            mAudioEngine.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to the exit sheet, so the screen closes only through its
        // exit item or a save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitSheet();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        this.isResume = false;
        super.onPause();
        MobclickAgent.onPageEnd("录音页面");
        if (mTelephonyManager != null && mPhoneStateListener != null) {
            // Calling listen with LISTEN_NONE stops call-state callbacks for the listener.
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("录音页面");
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Music-stream focus is requested without a change listener.
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        if (audioDeviceCallback != null) {
            mAudioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
        }
        // A fresh device callback replaces the old one on each resume, so only one stays
        // registered.
        audioDeviceCallback = new AudioDeviceCallback() {
            @Override
            public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                // Input device ids are collected so that an added Bluetooth SCO or A2DP device is
                // used only if it is also an input.
                AudioDeviceInfo[] inOutputs = mAudioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
                List<Integer> inputDeviceIds = new ArrayList<>();
                for (AudioDeviceInfo inputDevice : inOutputs) {
                    inputDeviceIds.add(inputDevice.getId());
                }

                for (AudioDeviceInfo addedDevice : addedDevices) {
                    // 仅处理同时作为输入设备的蓝牙设备
                    if ((addedDevice.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                        addedDevice.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) &&
                        inputDeviceIds.contains(addedDevice.getId())) {
                        // The first matching device becomes the engine's device, and the engine is
                        // paused, stops recording and restarts its audio. The loop breaks only
                        // when an engine exists.
                        if (mAudioEngine != null) {
                            mAudioManager.stopBluetoothSco();
                            mAudioEngine.setDeviceId(addedDevice.getId());
                            mAudioEngine.pause();
                            mAudioEngine.stopRecord();
                            mAudioEngine.restartAudio();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                for (AudioDeviceInfo removedDevice : removedDevices) {
                    // When the first Bluetooth device is removed, the engine goes back to device 0
                    // and restarts. The loop stops after that device whether or not an engine
                    // exists.
                    if (AudioDeviceUtil.getTypeName(removedDevice.getType()).contains("Bluetooth") &&
                        (removedDevice.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                            removedDevice.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)) {
                        if (mAudioEngine != null) {
                            mAudioEngine.setDeviceId(0);
                            mAudioEngine.pause();
                            mAudioEngine.stopRecord();
                            mAudioEngine.restartAudio();
                        }
                        break;
                    }
                }
            }
        };
        // With a null handler, the callbacks run on the main looper.
        mAudioManager.registerAudioDeviceCallback(audioDeviceCallback, null);

        // The screen is kept on while this activity is in the foreground.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (mAudioEngine != null) {
            mAudioEngine.resume();
        }

        this.isResume = true;
        registerBleReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.isResume = true;
    }

    @Override
    public void onStop() {
        this.isResume = false;
        super.onStop();
        if (mAudioEngine != null) {
            // Stopping pauses the engine and ends playback. onResume resumes the engine.
            mAudioEngine.pause();
            mAudioEngine.stopPlay();
        }
    }

    public final void resetPlayState() {
        // Mode 0 is passed to the mix export. Its progress and completion come back through
        // onMixStateChanged.
        mViewModel.exportMix(0);
    }

    public final void initHarmonyView(){
        mRecordingHarmonyView = findViewById(R.id.mRecordingHarmonyView);
        // Harmony recording stays disabled until the isLoadFailed observer enables it.
        mRecordingHarmonyView.setRecordingEnabled(false);
        mRecordingHarmonyView.setViewModel(mViewModel);
        mRecordingHarmonyView.setOnHarmonyViewSelectListener(new RecordingHarmonyView.OnHarmonyViewSelectListener() {
            @Override
            public void onHarmonySelected() {
                // Selecting a harmony only redraws the indicator, which reads the selection from
                // the view model. Deleting one clears that harmony's lines.
                mRecordingIndicatorView.invalidate();
            }

            @Override
            public void onHarmonyDeleted(HarmonyBean harmonyBean) {
                mRecordingIndicatorView.resetLinesForHarmony(harmonyBean);
            }
        });
    }

    public final void InitIndicatorView(){
        mRecordingIndicatorView = findViewById(R.id.mRecordingIndicatorView);
        mRecordingIndicatorView.setViewModel(mViewModel);
        // The starting position is posted so the indicator applies it after the current setup
        // pass.
        mRecordingIndicatorView.post(new Runnable() {
            @Override
            public void run() {
                mRecordingIndicatorView.setCurTime(mWorkProject.getCurrentWorkTime());
            }
        });

        // 载入草稿中已有的各轨数据
        RecordDraftManager.getInstance().loadDrafts(mWorkProject.getHarmonyBeanList(), mAudioEngine.getDuration()).subscribe(new DisposableObserver<HarmonyBean>() {
            @Override
            public void onNext(HarmonyBean harmonyBean) {
                short[] peaks = RecordDraftManager.getInstance().getPeaks(harmonyBean.getIndex());
                mRecordingIndicatorView.updatePcmData(peaks, harmonyBean.getIndex());
                mAudioEngine.initConvByNum(harmonyBean.getIndex(), harmonyBean.getSoundEffectSelectId());
                mAudioEngine.setTrackVoiceVolume(harmonyBean.getIndex(), harmonyBean.getVoiceVolume());
                mAudioEngine.setVoiceAligningTime(harmonyBean.getIndex(), harmonyBean.getVoiceAligningTime());
                mAudioEngine.setSoundImageNum(harmonyBean.getIndex(), harmonyBean.getSoundImageNum());

                RecordDraftManager.getInstance().setActive(true);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

        mRecordingIndicatorView.setAudioEngine(mAudioEngine);
        mRecordingIndicatorView.setOnIndicatorScrollListener(new RecordingIndicatorView.OnIndicatorScrollListener() {
            // Dragging the indicator updates the time text and, for normal songs, the lyric
            // position.
            public void onPositionChanged(long position) {
                mRecordingTimeTV.setText(DateUtils.formatTime(position, "mm:ss"));
                if (mWorkProject.getSong().isNormal()) {
                    mRecordingLyricView.setCurTime(position);
                }
            }
        });
    }
}
