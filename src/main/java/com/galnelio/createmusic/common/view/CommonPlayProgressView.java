/*
 * Progress bar with current and total time labels and no player of its own. The caller pushes the
 * total and current times in, and user seeks go back out through OnSeekPlayerListener. A larger
 * surrounding touch view forwards its touches to the seek bar, moved to the bar's vertical center
 * and clamped horizontally, so a drag near the bar moves it. setTotalTime should come before
 * setCurrentPlayTime, since progress is computed as a share of totalTime.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.DateUtils;

/**只有播放进度条，没有音符信息的播放器*/
public class CommonPlayProgressView extends FrameLayout {
    public final SeekBar seekBar;
    public final AppCompatTextView currentTimeText;
    public final AppCompatTextView totalTimeText;
    /**
     * Same time unit as the values passed to setCurrentPlayTime and reported by onSeekEnd.
     */
    public long totalTime;
    public OnSeekPlayerListener seekListener;

    /**
     * onSeekStart fires when a drag begins; onSeekEnd gives the released position converted back
     * into time.
     */
    public interface OnSeekPlayerListener {
        void onSeekStart();
        void onSeekEnd(long currentTime);
    }

    public CommonPlayProgressView(@NonNull Context context) {
        this(context, null);
    }

    public CommonPlayProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPlayProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.common_play_progress_view, this);
        seekBar = root.findViewById(R.id.music_seek_bar);
        currentTimeText = root.findViewById(R.id.progress_current_time_text);
        totalTimeText = root.findViewById(R.id.music_play_total_time_text);
        if (!isInEditMode()) {
            View touchView = root.findViewById(R.id.outer_change_view);
            touchView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // A disabled view lets the touch pass without moving the bar.
                    if (!isEnabled()) {
                        return false;
                    }
                    Rect seekBarRect = new Rect();
                    seekBar.getHitRect(seekBarRect);
                    // Touches more than 500 raw pixels above or below the bar are not forwarded.
                    if (motionEvent.getY() < seekBarRect.top - 500 ||
                            motionEvent.getY() > seekBarRect.bottom + 500) {
                        return false;
                    }
                    // The y is pinned to the bar's center so the seek bar accepts the touch
                    // wherever the finger is vertically.
                    final float y = seekBarRect.top + (seekBarRect.height() / 2);
                    // Converts x to the bar's own coordinates and clamps it. Example: with left 40
                    // and width 600, a touch at 20 becomes 0 and one at 700 becomes 600.
                    float x = motionEvent.getX() - seekBarRect.left;
                    if (x < 0) {
                        x = 0;
                    } else if (x > seekBarRect.width()) {
                        x = seekBarRect.width();
                    }
                    // A synthetic copy keeps the original action and times, so down, move and up
                    // still form one gesture for the seek bar.
                    MotionEvent fakeEvent = MotionEvent.obtain(
                            motionEvent.getDownTime(),
                            motionEvent.getEventTime(),
                            motionEvent.getAction(),
                            x,
                            y,
                            motionEvent.getMetaState()
                    );
                    // Returning the seek bar's result keeps the rest of the gesture coming to this
                    // listener.
                    return seekBar.onTouchEvent(fakeEvent);
                }
            });
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                boolean touching = false;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    touching = true;
                    if (seekListener != null) {
                        seekListener.onSeekStart();
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (touching) {
                        if (seekListener != null) {
                            // Example: totalTime 200000 and progress 30 report 60000.
                            seekListener.onSeekEnd((long) (totalTime * seekBar.getProgress() / 100.0f));
                        }
                    }
                    touching = false;
                }
            });
        }
    }

    public void setOnSeekPlayerListener(OnSeekPlayerListener listener) {
        this.seekListener = listener;
    }

    public void setCurrentPlayTime(long currentPlayTime) {
        // Example: 50000 of 200000 sets the bar to 25.
        seekBar.setProgress((int) (((float) currentPlayTime / totalTime) * 100));
        currentTimeText.setText(DateUtils.formatTime(currentPlayTime, "mm:ss"));
    }

    public void setTotalTime(long time) {
        totalTime = time;
        totalTimeText.setText(DateUtils.formatTime(totalTime, "mm:ss"));
    }

    public void setProgressDrawable(@DrawableRes int progressDrawable) {
        seekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), progressDrawable));
    }
}
