/*
 * Combo overlay for gifts sent in a row. Each setData call adds one gift and redraws the count as
 * image digits. The first gift of a combo fades the view in, starts two endless ring animations,
 * shows the signed-in user as sender and starts a once-per-second ticker. Every later gift resets
 * the quiet-second counter, so the ticker only runs out after five seconds with no new gift. At
 * the third quiet second the gift's after-send message replaces the rings and image. At the fifth,
 * the listener gets the total, the state is reset, the rings stop, the view fades out and the
 * ticker is disposed.
 */
package com.galnelio.createmusic.gift.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.gift.model.GiftModel;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.concurrent.TimeUnit;

public class GiftAnimView extends FrameLayout {
    public final AppCompatImageView giftImage;
    public final LinearLayout numberContainer;
    public final AppCompatImageView spinRing;
    public final AppCompatImageView pulseRing;
    public final AppCompatImageView avatarImage;
    public final AppCompatTextView nameText;
    public final AppCompatTextView afterSendText;
    /**
     * Ticker created by startCountdown, kept so that a new countdown or the fifth tick can dispose
     * it.
     */
    public LambdaObserver countdownObserver;
    public OnAnimHintListener hintListener;
    /**
     * Number of gifts in the current combo; it is set back to 0 at the fifth quiet second.
     */
    public int giftCount = 0;
    /**
     * Number of seconds since the last gift; setData sets it to 0, which restarts the countdown.
     */
    public int hintCount = 0;
    /**
     * Running ring animations, kept so they can be cancelled on restart and when the combo ends.
     */
    private AnimatorSet spinAnimatorSet;
    private AnimatorSet pulseAnimatorSet;

    public GiftAnimView(@NonNull Context context) {
        this(context, null);
    }

    public GiftAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View inflater = LayoutInflater.from(getContext()).inflate(R.layout.view_gift_anim, this);
        this.giftImage = inflater.findViewById(R.id.giftImage);
        this.numberContainer = inflater.findViewById(R.id.numberContainer);
        this.spinRing = inflater.findViewById(R.id.spinRing);
        this.pulseRing = inflater.findViewById(R.id.pulseRing);
        this.avatarImage = inflater.findViewById(R.id.avatarImage);
        this.nameText = inflater.findViewById(R.id.nameText);
        this.afterSendText = inflater.findViewById(R.id.afterSendText);
    }

    /**
     * 旋转、缩放动画
     */
    public final void startSpinAnimation() {
        // Cancelling the previous set first stops two sets from driving spinRing at the same time.
        if (spinAnimatorSet != null) {
            spinAnimatorSet.cancel();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        spinAnimatorSet = animatorSet;
        // Each child animation repeats forever, so the set never finishes by itself and ends only
        // through cancel.
        ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(spinRing, "scaleX", 0.85f, 0.7f, 0.85f, 0.7f, 0.85f);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(spinRing, "scaleY", 0.85f, 0.7f, 0.85f, 0.7f, 0.85f);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator rotationAnimator = ObjectAnimator.ofFloat(spinRing, "rotation", 0, -360);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // The set's duration applies to each child. One 16-second cycle turns the ring a full turn
        // counter-clockwise while its scale dips from 0.85 to 0.7 twice.
        animatorSet.setDuration(16000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(rotationAnimator);
        animatorSet.start();
    }

    /**
     * 旋转、缩放动画
     */
    public final void startPulseAnimation() {
        if (pulseAnimatorSet != null) {
            pulseAnimatorSet.cancel();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        pulseAnimatorSet = animatorSet;
        // Same pattern as the spin ring, but on pulseRing, with a 10-second clockwise turn and a
        // scale that dips from 1 to 0.8 twice per cycle.
        ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(pulseRing, "scaleX", 1, 0.8f, 1, 0.8f, 1);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(pulseRing, "scaleY", 1, 0.8f, 1, 0.8f, 1);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator rotationAnimator = ObjectAnimator.ofFloat(pulseRing, "rotation", 0, 360);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.setDuration(10000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(rotationAnimator);
        animatorSet.start();
    }

    public final void startCountdown(GiftModel model) {
        if (countdownObserver != null) {
            countdownObserver.dispose();
        }
        // Ticks are handled on the main thread, and the first one arrives one second after
        // subscribing.
        countdownObserver = (LambdaObserver) Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() { // 送礼物的
                    @Override
                    public final void accept(Long tick) {
                        hintCount++;
                        // getAfterSendMsg must not be null. The model is the one passed when the
                        // combo began, so its message is the one shown. At the third quiet second
                        // the message replaces the rings and the gift image.
                        if (!model.getAfterSendMsg().isEmpty() && hintCount == 3) {
                            afterSendText.setVisibility(View.VISIBLE);
                            afterSendText.setText(model.getAfterSendMsg());
                            spinRing.setVisibility(View.INVISIBLE);
                            pulseRing.setVisibility(View.INVISIBLE);
                            giftImage.setVisibility(View.INVISIBLE);
                        }

                        // Fifth quiet second: report the combo total, reset both counters, stop
                        // the rings and fade the whole view out over 300 ms.
                        if (hintCount == 5) {
                            if (hintListener != null) {
                                hintListener.onHint(giftCount);
                            }
                            hintCount = 0;
                            giftCount = 0;
                            if (spinAnimatorSet != null) {
                                spinAnimatorSet.cancel();
                            }
                            if (pulseAnimatorSet != null) {
                                pulseAnimatorSet.cancel();
                            }
                            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(GiftAnimView.this, "alpha", 1, 0);
                            alphaAnimator.setDuration(300);
                            alphaAnimator.start();

                            // The normal children are restored only after the 300 ms fade, so the
                            // swap is not seen. The view stays at alpha 0 until the next first
                            // gift fades it in.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    afterSendText.setVisibility(View.GONE);
                                    spinRing.setVisibility(View.VISIBLE);
                                    pulseRing.setVisibility(View.VISIBLE);
                                    giftImage.setVisibility(View.VISIBLE);
                                }
                            }, 300);
                            // Stops the ticker; the next first gift creates a new one.
                            countdownObserver.dispose();
                        }
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Rebuilds the count as an × image followed by digit images named icon_gift_num plus the
     * digit. For example, 7 gives ×,7 and 37 gives ×,3,7. Any value from 100 up is shown as ×,9,9.
     */
    public final void showGiftCount(int position) {
        numberContainer.removeAllViews();
        if (position < 10) {
            AppCompatImageView xImage = new AppCompatImageView(getContext());
            xImage.setImageResource(R.drawable.icon_gift_x);
            numberContainer.addView(xImage);

            AppCompatImageView numberImage = new AppCompatImageView(getContext());
            numberImage.setImageResource(ResourceUtils.getResourceId(getContext(), "icon_gift_num" + position));
            numberContainer.addView(numberImage);

        } else if (position < 100) {
            AppCompatImageView xImage = new AppCompatImageView(getContext());
            xImage.setImageResource(R.drawable.icon_gift_x);
            numberContainer.addView(xImage);

            AppCompatImageView numberImage1 = new AppCompatImageView(getContext());
            numberImage1.setImageResource(ResourceUtils.getResourceId(getContext(), "icon_gift_num" + (position / 10)));
            numberContainer.addView(numberImage1);

            AppCompatImageView numberImage2 = new AppCompatImageView(getContext());
            numberImage2.setImageResource(ResourceUtils.getResourceId(getContext(), "icon_gift_num" + (position % 10)));
            numberContainer.addView(numberImage2);
        } else {
            AppCompatImageView xImage = new AppCompatImageView(getContext());
            xImage.setImageResource(R.drawable.icon_gift_x);
            numberContainer.addView(xImage);

            AppCompatImageView numberImage1 = new AppCompatImageView(getContext());
            numberImage1.setImageResource(ResourceUtils.getResourceId(getContext(), "icon_gift_num9"));
            numberContainer.addView(numberImage1);

            AppCompatImageView numberImage2 = new AppCompatImageView(getContext());
            numberImage2.setImageResource(ResourceUtils.getResourceId(getContext(), "icon_gift_num9"));
            numberContainer.addView(numberImage2);
        }
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setData(GiftModel model) {
        // Each call counts one more gift in the combo and, by setting hintCount to 0, restarts the
        // quiet-second countdown.
        GlideUtil.loadImage(getContext(), model.getSendImage(), giftImage);

        giftCount++;
        showGiftCount(giftCount);

        hintCount = 0;
        // Only the first gift of a combo fades the view in, starts the ticker and rings, and fills
        // in the sender. Later gifts only update the number, so three quick calls show ×1, ×2 and
        // ×3 under one countdown.
        if (giftCount == 1) {
            startCountdown(model);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
            alphaAnimator.setDuration(300);
            alphaAnimator.start();
            startSpinAnimation();
            startPulseAnimation();
            // Shows the signed-in user as sender; UserSessionManager's user must be non-null at
            // this point.
            GlideUtil.loadImageWithPlaceholder(getContext(), UserSessionManager.getInstance().user.getHeadPhoto(), avatarImage);
            nameText.setText(UserSessionManager.getInstance().getUserNickName());
        }
    }

    public void setOnAnimHintListener(OnAnimHintListener listener) {
        hintListener = listener;
    }

    /**
     * Called once per combo with the total gift count, after five seconds pass with no new gift.
     */
    public interface OnAnimHintListener {
        void onHint(int count);
    }
}
