/*
 * Lyric row made of a lyric line and a countdown of four 8dp dots. setDotsVisible(true) shows
 * every dot and posts dotRunnable on the container; each run, one second apart, hides the next dot
 * from the left. Starting at t=0, dots 0 to 3 vanish at 1s, 2s, 3s and 4s, and the run at 5s finds
 * index 4, clears dotsShowing and stops. dotsShowing blocks restarts during a countdown. Time and
 * sentence calls forward to the line view.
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

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.lyric.WorkLyricSentence;

public class RecordingLyricItemView extends FrameLayout {
    public final RecordingLyricLineView lyricLine;
    public final LinearLayout dotsContainer;
    public boolean dotsShowing = false;

    public RecordingLyricItemView(@NonNull Context context) {
        this(context, null);
    }

    public RecordingLyricItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingLyricItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_recording_lyric_item, this);
        dotsContainer = view.findViewById(R.id.dots_container);
        // Hidden until a countdown is started.
        dotsContainer.setVisibility(INVISIBLE);
        lyricLine = view.findViewById(R.id.view_lyric_line);

        // Four 8dp dots, each after the first offset by an 8dp left margin.
        for (int i = 0; i < 4; i++) {
            View dotView = new View(getContext());
            dotView.setBackgroundResource(R.drawable.painter_circle_cccccc);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.height = (int) UiUtil.dpToPx(8);
            params.width = (int) UiUtil.dpToPx(8);
            if (i != 0)
                params.leftMargin = (int) UiUtil.dpToPx(8);
            dotView.setLayoutParams(params);
            dotsContainer.addView(dotView);
        }
    }

    /**
     * Index of the next dot to hide; reset to 0 on each start.
     */
    public int highlightIndex;
    // hides one dot per second until all are hidden
    public final Runnable dotRunnable = new Runnable() {
        @Override
        public void run() {
            // Past the last dot the countdown ends without rescheduling, leaving the container
            // visible with every dot hidden.
            if (highlightIndex >= dotsContainer.getChildCount()) {
                dotsShowing = false;
                return;
            }
            dotsContainer.getChildAt(highlightIndex).
                    setVisibility(INVISIBLE);
            highlightIndex++;
            dotsShowing = true;
            // Posted on the container so that removeCallbacks on the same view cancels it.
            dotsContainer.postDelayed(this, 1000);
        }
    };

    public final void setDotsVisible(boolean visible) {
        if (visible) {
            // Without this guard a second post would run alongside the first and hide dots twice
            // as fast.
            if (dotsShowing) return;
            highlightIndex = 0;
            for (int i = 0; i < dotsContainer.getChildCount(); i++) {
                dotsContainer.getChildAt(i).setVisibility(VISIBLE);
            }
            dotsContainer.setVisibility(VISIBLE);
            dotsShowing = true;
            dotsContainer.postDelayed(dotRunnable, 1000);
        } else {
            // Cancels any pending tick before hiding, so a stopped countdown cannot resume.
            dotsContainer.removeCallbacks(dotRunnable);
            dotsShowing = false;
            dotsContainer.setVisibility(INVISIBLE);
        }
    }

    /**
     * Requires a sentence set first; see RecordingLyricLineView.setCurTime.
     */
    public void setCurTime(long curTime) {
        lyricLine.setCurTime(curTime);
    }

    public void setLyricSentence(WorkLyricSentence workLyricSentence) {
        lyricLine.setLyricSentence(workLyricSentence);
    }

}
