/*
 * Inflates a layout holding a CTMCenterSeekBar and a floating indicator, then relays the bar's
 * callbacks. When tracking starts, the indicator becomes visible and fades in over 300 ms. While
 * dragging, it shows the value and shifts horizontally with the thumb; on release it fades out.
 * The latest value is cached in progress, and the outer listener is called without arguments, so
 * callers read getProgress.
 */
package com.galnelio.createmusic.weight;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;

/**
 * 以中点为起始点的控件
 */
public class CTMCenterIndicateSeekBar extends FrameLayout {
    public final RelativeLayout indicatorLayout;
    public final AppCompatTextView indicatorText;
    public final CTMCenterSeekBar seekBar;
    /**
     * The last value reported by a drag. setProgress only moves the inner bar and does not change
     * this field.
     */
    public int progress;
    public OnCTMSeekBarChangeListener listener;

    public CTMCenterIndicateSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public CTMCenterIndicateSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTMCenterIndicateSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_ctm_center_indicate_seek_bar, this);
        indicatorLayout = view.findViewById(R.id.indicator_rl);
        indicatorText = view.findViewById(R.id.indicator_tv);
        seekBar = view.findViewById(R.id.center_seekbar);
        seekBar.setOnSeekBarChangeListener(new CTMCenterSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTracking() {
                indicatorLayout.setVisibility(VISIBLE);
                // Visibility is set before the fade so the alpha animation is seen.
                ObjectAnimator.ofFloat(indicatorLayout, "alpha", 0, 1F).setDuration(300).start();
            }

            @Override
            public void onProgressChanged(int progress) {
                CTMCenterIndicateSeekBar.this.progress = progress;
                indicatorText.setText(String.valueOf(progress));
                // A negative scrollTo x shifts the indicator's content to the right. For example,
                // width 400 and progress 50 give -(200 * 50 / 100) = -100, a 100 px shift right;
                // progress -50 shifts 100 px left.
                indicatorLayout.scrollTo(-(int) (seekBar.getWidth() / 2.0F * progress / 100.0F), 0);
                if (null != listener) {
                    listener.onProgressChanged();
                }
            }

            @Override
            public void onStopTracking(int progress) {
                CTMCenterIndicateSeekBar.this.progress = progress;
                // Only alpha is animated back to 0, so the indicator stays VISIBLE but transparent
                // until the next drag.
                ObjectAnimator.ofFloat(indicatorLayout, "alpha", 1, 0).setDuration(300).start();
                if (null != listener) {
                    listener.onStopTracking();
                }
            }
        });
    }

    public int getProgress() {
        return progress;
    }

    public void setOnCTMSeekBarChangeListener(OnCTMSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The thumb moves after a posted layout pass inside the bar, and no change callback fires.
     */
    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public interface OnCTMSeekBarChangeListener {
        void onProgressChanged();

        void onStopTracking();
    }
}
