/*
 * Drives the playback visuals for DrawMusicContentView by observing two view-model values. When
 * titleText turns true, it halts any fling and scrolls the view at constant speed from the point
 * matching the player's current position to the end. It also starts a 20 ms timer that counts its
 * own playbackTime, pauses the player at the end of the current sentence in single-play mode, and
 * advances the play indices with short scale pulses as each beat's time arrives. When titleText
 * turns false, the scroll animator is cancelled and the timer is stopped. Content-data changes
 * hand the rhythm to the shared MIDI driver.
 */
package com.galnelio.createmusic.song.helper;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.lifecycle.LifecycleOwner;

import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.midi.MidiDriver;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.view.DrawMusicContentView;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.CTMTimer;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.List;

/**
 * des:播放管理类
 **/
public class DrawMusicContentPlayHelper {

    public final DrawMusicContentView view;
    public final DrawMusicViewModel viewModel;
    public final DrawMusicContentData data;
    public final DrawMusicPlayerHelper playerHelper;

    /**
     * 初始化
     */
    public DrawMusicContentPlayHelper(DrawMusicContentView view) {
        this.view = view;
        this.viewModel = view.getViewModel();
        this.data = view.getData();
        this.playerHelper = viewModel.playerHelper;
        //音乐和节奏句子播放的状态的观察者

        viewModel.titleText.observe(((LifecycleOwner)view.getContext()),  play -> {
            if (play) {
                OverScroller scroller = view.getGestureHelper().scroller;
                // Stops a running fling so it does not fight the playback scroll.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // Example: position 3000 ms of a 12000 ms drawDuration, content width 5000 px and
                // view width 1000 px give a scroll range of 4000 px and a start of 3000/12000 ×
                // 4000 = 1000 px. The animator then runs from 1000 to 4000 over the remaining 9000
                // ms.
                if (playerHelper.getCurrentPosition() < (playerHelper.audioPlayer.drawDuration)) {
                    // 原始值
                    long currentPosition = playerHelper.getCurrentPosition();
                    float originalValue =  currentPosition;
                    // 原始范围
                    float originalMax =  playerHelper.audioPlayer.drawDuration;
                    // 新的范围
                    float newMax = data.getViewWidth() -view.getWidth();

                    // 按比例换算到滚动范围
                    float scaledValue = (originalValue / originalMax) * newMax;
                    // 时间动画
                    scrollAnimator = ValueAnimator.ofInt((int)scaledValue, data.getViewWidth() -view.getWidth())
                            .setDuration( playerHelper.audioPlayer.drawDuration -  currentPosition);
                    scrollAnimator.setInterpolator(new LinearInterpolator());// 匀速
                    scrollAnimator.start();
                    scrollAnimator.addUpdateListener(animation -> {
                        int animatorValue = (int) animation.getAnimatedValue();
                        view.scrollTo(animatorValue, view.getScrollY());
                    });
                }
                //更新 currentProgress
                playbackTime =playerHelper.getCurrentPosition();
                //监听时间变化，根据进度来设置相关的颜色
                playTimer = new CTMTimer(20, new CTMTimer.TaskListener() {
                    @Override
                    public void onTick() {
                        playbackTime += 20; // 基于每次tick的20毫秒来推进时间

                        //模拟逐句播放，进度条的滑动
                        if(data.isSinglePlay()){
                            //模拟逐句播放播放到结束，需要暂停
                            //取当前句的最后一拍
                            List<RhythmModel.CTMRhythmBeat> sentenceBeats = data.getRhythm().getBeats().get(data.getSentencePlayPosition());
                            RhythmModel.CTMRhythmBeat rhythmBeat = sentenceBeats.get(sentenceBeats.size() - 1);
                            //计算播放到当前句的时间
                            long endTime = ( (long)  (rhythmBeat.getEnd() * data.getBeatTime() + data.getStartTime()));
                            if(playerHelper.getCurrentPosition()>= endTime){
                                playerHelper.pause();
                            }
                        }

                        //在整体需要播放的范围
                        if(data.getFuturePlayIndex() > data.getSelectMelodyNoteList().size() -1){
                            return;
                        }
                        //播放长度需要到达节奏句子的位置（提前100毫秒，更接近人手）
                        RhythmModel.CTMRhythmBeat rhythmBeat = data.getRhythm().getSingleBeats().get( Math.min(data.getFuturePlayIndex(),data.getRhythm().getSingleBeats().size() - 1));

                        //计算播放到当前是否需要提前刷新 进度
                        long times = ( (long)  (rhythmBeat.getStart() * data.getBeatTime() + data.getStartTime())) - 100L;
                        //时间到达，拉动进度条,并且展示进度 （去除提前刷新）
                        if (playbackTime >= times && (data.getFuturePlayIndex() != data.getCurPlayIndex()) ) {
                            //切换需要播放的位置(时间点到达了该位置才播放)
                            data.setCurPlayIndex(data.getFuturePlayIndex());
                            //切换下次播监听的范围
                            data.setFuturePlayIndex(data.getFuturePlayIndex() + 1);
                        }

                        // Each firing replaces both animator fields with new 200 ms runs.
                        if(playbackTime >= times){
                            //播放音，绘制线，展示高亮效果
                            // 缩放系数 1 -> 1.5 -> 1
                            noteScaleAnimator = ValueAnimator.ofFloat(1f,1.5f,1f);
                            noteScaleAnimator.setInterpolator(new LinearInterpolator());
                            noteScaleAnimator.setDuration(200); // 动画时间为200毫秒

                            // 动画进度更新时设置选中圆半径
                            noteScaleAnimator.start();
                            noteScaleAnimator.addUpdateListener(animation -> {
                                float value = (float) animation.getAnimatedValue();
                                data.setPlaySelectCircleRadius(value * DrawMusicViewConstant.noteRadius);
                            });

                            // The selected text size follows the same shape, peaking at 1.3 × 16
                            // sp.
                            textScaleAnimator = ValueAnimator.ofFloat(1f,1.3f,1f);
                            textScaleAnimator.setInterpolator(new LinearInterpolator());
                            textScaleAnimator.setDuration(200); // 动画时间为200毫秒

                            // 动画进度更新时设置选中文字大小
                            textScaleAnimator.start();
                            textScaleAnimator.addUpdateListener(animation -> {
                                float value = (float) animation.getAnimatedValue();
                                data.setTextSelectSize(value * UiUtil.spToPx(16));
                            });
                        }
                    }
                });
                // The timer is started by setting its running flag and posting its task to its
                // handler.
                playTimer.running = true;
                playTimer.handler.post(playTimer.task);
            } else {
                // Cancelling stops the scroll at its current offset, so the view stays where it
                // was scrolled.
                if(scrollAnimator !=null){
                    scrollAnimator.removeAllListeners();
                    scrollAnimator.cancel();
                }
                if(playTimer !=null){
                    // The timer is stopped only by clearing this flag; a new timer is made on the
                    // next play.
                    playTimer.running = false;
                }

            }
        });

        //设定速度和节奏
        viewModel.contentData.observe((LifecycleOwner) view.getContext(), drawMusicContentData -> {
            // Pushes tempo and rhythm into the shared MIDI driver whenever content data changes.
            // MidiDriver keeps no tempo field; only the rhythm is handed over.
            RhythmModel rhythm = drawMusicContentData.getRhythm();
            MidiDriver driver = MidiDriver.getInstance();
            // The driver receives the same RhythmModel reference the content data holds.
            driver.rhythmModel = rhythm;
        });
        // Assigning here replaces any progress listener already set on the view model's player
        // helper.
        playerHelper.progressListener = new DrawMusicPlayerHelper.OnProgressListener() {
            @Override
            public void onProgress(long playBackTime) {
                // 不处理进度回调
            }
        };

    }

    /**
     * 有动画需要的值
     */
    public ValueAnimator scrollAnimator;
    public ValueAnimator textScaleAnimator;

    public ValueAnimator noteScaleAnimator;

    public CTMTimer playTimer;

    /**
     * 播放计时（毫秒）
     */
    public long playbackTime;
}
