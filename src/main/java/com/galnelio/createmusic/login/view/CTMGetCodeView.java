/*
 * Frame layout around a countdown label used as a resend button. It starts disabled and dimmed,
 * and startCountdown disables it and ticks once a second on the calling thread's looper. When the
 * count runs out it posts an SmsCodeCountDownFinish event, re-enables itself and restores its
 * label.
 */
package com.galnelio.createmusic.login.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.login.event.SmsCodeCountDownFinish;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class CTMGetCodeView extends FrameLayout {
    public Runnable countdownTask;
    public final AppCompatTextView countdownText;
    public Handler handler;
    /**
     * Seconds left, counting down from 30; it is reset to 30 when a countdown ends so the next one
     * starts full.
     */
    public int time = 30;

    public CTMGetCodeView(@NonNull Context context) {
        this(context, null);
    }

    public CTMGetCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTMGetCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppCompatTextView appCompatTextView = (AppCompatTextView) LayoutInflater.from(getContext()).inflate(R.layout.view_ctm_get_code, this).findViewById(R.id.countdownTextView);
        this.countdownText = appCompatTextView;
        setClickEnable(false);
    }

    public void startCountdown() {
        setClickEnable(false);
        // myLooper() returns the calling thread's looper, so call this from a looper thread such
        // as the main one.
        this.handler = new Handler(Looper.myLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Trace: the first run is posted at once and shows 30, then 29 and so on after
                // each second; the run after showing 1 sees 0, which is 30 seconds after the
                // start.
                if (CTMGetCodeView.this.time == 0) {
                    LiveEventBus.get(SmsCodeCountDownFinish.class).post(new SmsCodeCountDownFinish());
                    CTMGetCodeView.this.setClickEnable(true);
                    CTMGetCodeView.this.countdownText.setText("获取验证码");
                    CTMGetCodeView.this.handler.removeCallbacks(CTMGetCodeView.this.countdownTask);
                    CTMGetCodeView.this.time = 30;
                    return;
                }
                CTMGetCodeView.this.countdownText.setText("重新获取" + CTMGetCodeView.this.time);
                CTMGetCodeView.this.time--;
                CTMGetCodeView.this.handler.postDelayed(CTMGetCodeView.this.countdownTask, 1000L);
            }
        };
        this.countdownTask = runnable;
        this.handler.post(runnable);
    }

    public int getTime() {
        return this.time;
    }

    /**
     * Alpha is 1.0 when enabled and 0.3 when not, so the dimming tracks the enabled state.
     */
    public void setClickEnable(boolean click) {
        setEnabled(click);
        if (click) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.3f);
        }
    }
}
