/*
 * Shows lyric lines as stacked text views between two blank spacers, over an overlay that counts
 * down before recording. setLyrics builds the lines and stores the AudioEngine, and without that
 * engine onRecordingProgress does nothing. onRecordingProgress converts the progress value into a
 * delay of at most 3 seconds, passes it to the engine, and starts an RxJava one-second interval.
 * Each tick shows the icon for the shared countdown field, then decrements it until 0 hides the
 * overlay and disposes the timer.
 */
package com.galnelio.createmusic.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.audio.AudioEngine;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecordingDummyLyricView extends FrameLayout {

    public LinearLayout lyricContainer;
    public  FrameLayout countdownLayout;
    public  AppCompatImageView countdownIcon;
    public AudioEngine audioEngine;
    /**
     * Shared between startCountdown and the interval callback, which decrements it once per tick.
     */
    public int countdown;

    public RecordingDummyLyricView(@NonNull Context context) {
        this(context, null);
    }

    public RecordingDummyLyricView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingDummyLyricView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Full-width 50dp blank view used to pad above the first lyric line and below the last.
     */
    public final View createSpacerView() {
        View view = new View(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) UiUtil.dpToPx(50)));
        return view;
    }

    /**
     * Each line is 18sp text in the black_fff color, wrapped to its content with a 20dp top
     * margin.
     */
    public final AppCompatTextView createLyricLine(String content) {
        AppCompatTextView textView = new AppCompatTextView(getContext());
        textView.setText(content);
        textView.setTextSize(18);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_fff));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) UiUtil.dpToPx(20);
        textView.setLayoutParams(params);
        return textView;
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recording_dummy_lyric_layout, this);
        lyricContainer = view.findViewById(R.id.dummy_lyric_layout);
        countdownLayout = view.findViewById(R.id.layout_count_down);
        countdownIcon = view.findViewById(R.id.iv_count_down);
    }

    public void setLyrics(List<String> lyrics, AudioEngine audioEngine) {
        // A null or empty list returns early, so the previous lines and previous engine stay in
        // place.
        if (ObjectUtils.isEmpty(lyrics)) {
            return;
        }
        lyricContainer.removeAllViews();
        lyricContainer.addView(createSpacerView());
        for (int i = 0; i < lyrics.size(); i++) {
            lyricContainer.addView(createLyricLine(lyrics.get(i)));
        }
        lyricContainer.addView(createSpacerView());
        this.audioEngine = audioEngine;
    }

    /**
     * Progress of 1000 or less does nothing. 1500 gives a 1000 ms delay and a countdown from 1,
     * 2500 gives 2000 ms and 2, and anything from 3000 up is capped at 3000 ms and 3.
     */
    public void onRecordingProgress(long progress) {
        if(progress<=1000){
            return;
        }
        if (audioEngine != null) {
            if(progress>=3000){
                audioEngine.recordDelay(3000);
                startCountdown(3);
            }else {
                // Integer division truncates, so 2999 becomes 2 seconds.
                long second=progress/1000;
                audioEngine.recordDelay(second*1000);
                startCountdown((int)second);
            }
            countdownLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Safe to call before any countdown has started; it disposes any running timer and always
     * hides the overlay.
     */
    public void stopCountdown() {
        if(countdownTimer!=null){
            countdownTimer.dispose();
        }
        countdownLayout.setVisibility(GONE);
    }

    /**
     * Holds the current interval subscription; it is null until the first startCountdown.
     */
    public Disposable countdownTimer;
    /**
     * The previous timer is disposed first, so only one timer runs against the shared countdown
     * field.
     */
    public final void startCountdown(int start) {
        if(countdownTimer!=null){
            countdownTimer.dispose();
        }
        this.countdown=start;
        // The zero initial delay makes the first tick fire at once, so the starting digit appears
        // immediately. Ticks are observed on the main thread because they touch views.
        countdownTimer = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Starting from 3, ticks at 0, 1 and 2 seconds show 3, 2 and 1, and the
                        // tick at 3 seconds hits 0. Values above 5 or below 0 match no case and
                        // are only decremented.
                        switch (countdown) {
                            case 5:
                                countdownIcon.setImageResource(R.drawable.icon_5);
                                break;
                            case 4:
                                countdownIcon.setImageResource(R.drawable.icon_4);
                                break;
                            case 3:
                                countdownIcon.setImageResource(R.drawable.icon_3);
                                break;
                            case 2:
                                countdownIcon.setImageResource(R.drawable.icon_2);
                                break;
                            case 1:
                                countdownIcon.setImageResource(R.drawable.icon_1);
                                break;
                            case 0:
                                countdownLayout.setVisibility(GONE);
                                // Disposing from inside the callback stops any further ticks.
                                countdownTimer.dispose();
                                break;
                        }
                        countdown--;
                    }
                });
    }
}
