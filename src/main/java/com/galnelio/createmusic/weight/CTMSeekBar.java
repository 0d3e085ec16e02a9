package com.galnelio.createmusic.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Volume seek bar (0 to 100) that reports drag steps and the end of a drag to one listener.
 */
public class CTMSeekBar extends AppCompatSeekBar {

    public OnCTMSeekBarChangeListener listener;

    public CTMSeekBar(Context context) {
        this(context, null);
    }

    public CTMSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public CTMSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    listener.onProgressChanged(progress);
                    listener.onVolumeChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch();
                    listener.onSeekStop();
                    listener.onVolumeChangeFinished();
                }
            }
        });
    }

    public void setOnCTMSeekBarChangerListener(OnCTMSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** Callers implement the pair they use: progress/stop, progress/seek-stop or volume/finished. */
    public interface OnCTMSeekBarChangeListener {
        default void onProgressChanged(int progress) {}

        default void onStopTrackingTouch() {}

        default void onSeekStop() {}

        default void onVolumeChanged(int progress) {}

        default void onVolumeChangeFinished() {}
    }
}
