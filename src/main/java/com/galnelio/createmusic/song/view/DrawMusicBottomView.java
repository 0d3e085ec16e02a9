/*
 * Bottom control bar for the song-drawing screen. It shares DrawMusicViewModel with its host
 * activity and listens to its LiveData to pick up the player helper, flip the play animation,
 * enable the generate button and drop a spinning loading cover once playback starts. Every click
 * goes through onClick, which stops on missing content data or a set paused flag, builds an
 * analytics map of accompaniment and rhythm ids, then plays or pauses, opens the console or rhythm
 * dialog, restarts from zero, or checks login and VIP before exporting. togglePlay closes an open
 * instrument or lyric panel before it will play.
 */
package com.galnelio.createmusic.song.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.lyric.activity.LottieToggleAnimateView;
import com.galnelio.createmusic.personal.activity.VipActivity;
import com.galnelio.createmusic.song.dialog.DrawMusicChangeRhythmDialogFragment;
import com.galnelio.createmusic.song.dialog.DrawMusicSoundConsoleDialogFragment;
import com.galnelio.createmusic.song.helper.DrawMusicPlayerHelper;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportUserUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMToast;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 生成歌曲底部按钮
 */
public class DrawMusicBottomView extends FrameLayout implements View.OnClickListener, LifecycleObserver {

    /**
     * Stays null in edit mode; otherwise it is the instance scoped to the host context, so other
     * views built on the same activity see the same state.
     */
    public DrawMusicViewModel viewModel;

    public final AppCompatTextView generateText;

    public final AppCompatTextView restartText;

    /**
     * Spins rotatingCover endlessly from construction until playbackStarted emits.
     */
    public final ObjectAnimator rotateAnimator;

    public final LottieToggleAnimateView lottieToggle;

    public final AppCompatImageView rotatingCover;

    /**
     * Copied from the view model on every contentData emission and null until the first one, which
     * togglePlay and onPause check for.
     */
    public DrawMusicPlayerHelper playerHelper;

    public DrawMusicBottomView(@NonNull Context context) {
        this(context, null);
    }

    public DrawMusicBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DrawMusicBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            // The context is cast to ViewModelStoreOwner here and to LifecycleOwner for the
            // observers, so the host has to be both, such as an activity.
            viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(DrawMusicViewModel.class);
        }

        View _v = LayoutInflater.from(getContext()).inflate(R.layout.layout_draw_music_bottom_view, this);
        // 调音台
        AppCompatTextView musicAdjust = _v.findViewById(R.id.musicAdjust);
        musicAdjust.setOnClickListener(this);

        LottieAnimationView lottieAnimationView = findViewById(R.id.broadcastBtn);
        lottieAnimationView.setOnClickListener(this);
        // Wraps the play button's animation view, starting in the false state.
        lottieToggle = new LottieToggleAnimateView(lottieAnimationView, false);

        // 重写
        restartText = _v.findViewById(R.id.restartCreate);
        // 生成成品
        generateText = _v.findViewById(R.id.generateSong);
        generateText.setOnClickListener(this);
        restartText.setOnClickListener(this);

        // 切换节奏
        _v.findViewById(R.id.rhythmAdjust).setOnClickListener(this);
        rotatingCover = _v.findViewById(R.id.rotatingCover);

        // 这里设置旋转动画
        rotateAnimator = ObjectAnimator.ofFloat(rotatingCover, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000); // 设置旋转一周的时间为 1000 毫秒
        rotateAnimator.setInterpolator(new LinearInterpolator()); // 设置线性插值器，使旋转速度恒定
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE); // 设置重复次数为无限循环

        // Started right away so the cover spins while content loads; onAttachedToWindow restarts
        // it after a detach cancelled it.
        rotateAnimator.start();

        // Both controls start disabled: playbackStarted later enables the play toggle and
        // selectedNotes drives the generate button.
        lottieToggle.setEnabledWithAlpha(false);
        setButtonEnabled(false);

        // In edit mode viewModel was never created, so the observers below are skipped.
        if (isInEditMode()) {
            return;
        }

        // 内容数据变化时更新播放器
        viewModel.contentData.observe((LifecycleOwner) getContext(), drawMusicContentData -> {
            // Re-read on each content change so a player rebuilt by the view model replaces the
            // old reference.
            playerHelper = viewModel.playerHelper;
        });
        viewModel.titleText.observe((LifecycleOwner) getContext(), aBoolean -> {
            // Any emission flips the play animation, whatever the Boolean value.
            lottieToggle.toggleAnimation();
        });
        viewModel.selectedNotes.observe((LifecycleOwner) getContext(), aBoolean -> {
            setButtonEnabled(aBoolean);
        });
        viewModel.playbackStarted.observe((LifecycleOwner) getContext(), playbackStarted -> {
            // Once the cover is GONE, onAttachedToWindow no longer restarts the animator.
            rotateAnimator.pause();
            rotatingCover.setVisibility(GONE);
            lottieToggle.setEnabledWithAlpha(true);
        });
    }

    public final void togglePlay(){
        // Does nothing without a helper or content data, or while the helper's paused flag is set.
        if(playerHelper == null || viewModel.contentData.getValue() == null || playerHelper.paused){
            return;
        }
        // The content is marked as not single-play before any branch runs.
        viewModel.contentData.getValue().setIsSinglePlay(false);
        // Priority chain: running audio pauses. Otherwise an open instrument panel is closed
        // (noteList cleared too), else an open lyric panel is closed. Only when neither is open
        // does it play, so with a panel open a first tap just closes it and a second one plays.
        if(playerHelper.audioPlayer.isRunning()){
            playerHelper.pause();
        }else if(viewModel.selectedInstrument.getValue() != null && viewModel.selectedInstrument.getValue()){
            viewModel.noteList.setValue(false);
            viewModel.selectedInstrument.setValue(false);
        } else if(viewModel.lyricText.getValue() != null && viewModel.lyricText.getValue()){
            viewModel.lyricText.setValue(false);
        } else{
            playerHelper.play();
        }
    }

    /**
     * Disabled shows at 30% opacity and also ignores clicks.
     */
    public final void setButtonEnabled(boolean isEnabled) {
        if(isEnabled){
            generateText.setAlpha(1f);
            generateText.setEnabled(true);
        }else{
            generateText.setAlpha(0.3f);
            generateText.setEnabled(false);
        }
    }

    @Override
    public final void onClick(View v) {
        // Clicks are ignored until content has loaded and while the helper's paused flag is set.
        if(viewModel.contentData.getValue() == null){
            return;
        }
        if(playerHelper.paused){
            return;
        }
        // The map is built for every click, though the restart and generate branches do not log
        // it.
        HashMap<String,Object> map = new HashMap<>();
        map.put("accompanyId",viewModel.contentData.getValue().getAccompany().getId());
        map.put("rhythmId",viewModel.contentData.getValue().getRhythm().getId());
        if(v.getId() == R.id.broadcastBtn){
            // Checked before togglePlay, so the play event is logged only when a tap starts
            // playback, not when it pauses.
            if(!playerHelper.audioPlayer.isRunning()){
                MobclickAgent.onEventObject(getContext(),"createSongPlay",map);
            }
            togglePlay();
        }else if(v.getId() == R.id.musicAdjust){
            MobclickAgent.onEventObject(getContext(),"createSongAdjust",map);
            // Dialogs open only when the context is a FragmentActivity; otherwise the click does
            // nothing after logging.
            if (getContext() instanceof FragmentActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                new DrawMusicSoundConsoleDialogFragment().show(fragmentManager, "DrawMusicSoundConsoleDialogFragment");
            }
        }else if(v.getId() == R.id.rhythmAdjust){
            MobclickAgent.onEventObject(getContext(),"createSongRhythm",map);
            // Running audio is paused first, then the same panel-closing order as togglePlay
            // applies; the rhythm dialog opens only when no panel is open.
            if(playerHelper.audioPlayer.isRunning()){
                togglePlay();
            }
            if(viewModel.selectedInstrument.getValue() != null && viewModel.selectedInstrument.getValue()){
                viewModel.noteList.setValue(false);
                viewModel.selectedInstrument.setValue(false);
            } else if(viewModel.lyricText.getValue() != null && viewModel.lyricText.getValue()){
                viewModel.lyricText.setValue(false);
            } else{
                if (getContext() instanceof FragmentActivity) {
                    FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                    new DrawMusicChangeRhythmDialogFragment().show(fragmentManager, "DrawMusicChangeRhythmDialogFragment");
                }
            }
        }else if(v.getId() == R.id.restartCreate){
            // Reads the helper from the view model directly rather than the cached playerHelper
            // field.
            if(viewModel.playerHelper.paused){
                return;
            }
            // While playing it pauses, seeks to 0 and plays again. While stopped it only seeks to
            // 0 and sets errorMessage to true, without starting playback.
            if(viewModel.playerHelper.audioPlayer.isRunning()){
                viewModel.playerHelper.pause();
                viewModel.playerHelper.seekTo(0L);
                viewModel.playerHelper.play();
            }else{
                viewModel.playerHelper.seekTo(0L);
                viewModel.errorMessage.setValue(true);
            }
        }else if(v.getId() == R.id.generateSong){
            // Rapid repeat taps are dropped so an export is not started twice.
            if(UiUtil.isFastDoubleClick()){
                return;
            }
            if(playerHelper.paused){
                return;
            }
            // Until playbackStarted is true, a "loading, please retry" toast is shown and nothing
            // is exported.
            if(viewModel.playbackStarted.getValue() == null || !viewModel.playbackStarted.getValue()){
                CTMToast.showOtherStyledToast("正在加载,请稍后重试");
                return;
            }
            // Playback is stopped before export.
            if(playerHelper.audioPlayer.isRunning()){
                togglePlay();
            }

            // 生成歌曲
            // 判断用户是否登录
            if(!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)){
                // With no user in the session, the login screen opens and the export is abandoned.
                LoginNewActivity.Companion.start(getContext());
                return;
            }

            // A non-VIP2 user with a VIP-only instrument gets a prompt naming that instrument
            // instead of an export.
            if(!UserSessionManager.getInstance().isVip2() && viewModel.midiController.instrumentModel.getIsVip()){
                VipActivity.showOpenVipDialog(getContext(),"乐器" + viewModel.midiController.instrumentModel.getName() + "仅限VIP使用，是否立即开通VIP？","作曲乐器",false);
                return;
            }

            DrawMusicContentData data = viewModel.contentData.getValue();
            if(data == null){
                return;
            }

            // With an empty lyric a user event is reported and the last export flag is true;
            // otherwise the same call runs with it false.
            if (ObjectUtils.isEmpty(data.getLyric())) {
                ReportUserUtil.reportUserEvent("aiSingDrawMusicFinish");
                viewModel.exportSong(getContext(), false,true,true);
            } else {
                viewModel.exportSong(getContext(), false,true,false);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only while the cover is still visible and the animator is not already running.
        if (rotatingCover.getVisibility() != GONE && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled on detach so the endless animation does not keep running off-screen.
        rotateAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onPause(){
        // On ON_STOP, running audio goes through togglePlay, which takes its pause branch unless
        // the helper's paused flag makes it return first.
        if(playerHelper != null && playerHelper.audioPlayer.isRunning()){
            togglePlay();
        }
    }
}
