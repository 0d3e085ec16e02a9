/*
 * Non-cancelable dialog that announces a bought accompaniment. The constructor inflates the
 * layout, finds its views and starts two endlessly repeating ring animations. showDialog builds
 * and shows it, and the caller then calls bindAccompany to fill in the title and cover and to wire
 * the go-use button. That button posts a BuyAccompanySuccessEvent carrying the accompaniment id
 * and then closes the dialog.
 */
package com.galnelio.createmusic.song.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.song.event.BuyAccompanySuccessEvent;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.UiUtil;

public class AccompanyBuySuccessDialog extends AppCompatDialog {

    public AppCompatTextView titleView;
    public AppCompatImageView coverView;
    public AppCompatImageView outerRingView;
    public AppCompatImageView innerRingView;

    public AccompanyBuySuccessDialog(@NonNull final Context context) {
        super(context);
        // A transparent window background lets only the layout's own shapes show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither back nor an outside touch closes it; in this class the only exit is the go-use
        // button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_accompany_buy_success);

        titleView = findViewById(R.id.tv_title);
        coverView = findViewById(R.id.iv_cover);
        outerRingView = findViewById(R.id.iv_outer_ring);
        // The outer ring is dimmed to 60% opacity when present; the animation below is still
        // created for it either way.
        if (outerRingView != null) {
            outerRingView.setAlpha(0.6f);
        }
        innerRingView = findViewById(R.id.iv_inner_ring);
        startOuterAnimation();
        startInnerAnimation();
    }

    /**
     * Returns the dialog already shown, so the caller can chain bindAccompany on it, as
     * AccompanyBuyDialogFragment does.
     */
    public static AccompanyBuySuccessDialog showDialog(Context context) {
        AccompanyBuySuccessDialog dialog = new AccompanyBuySuccessDialog(context);
        dialog.show();
        return dialog;
    }

    public final void startOuterAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Keyframes are spaced evenly over the duration. With 16000 ms and five values there are
        // four 4000 ms segments, so the ring pulses between 85% and 70% twice per cycle.
        ValueAnimator animator0 = ObjectAnimator.ofFloat(outerRingView, "scaleX", 0.85f, 0.7f, 0.85f, 0.7f, 0.85f);
        animator0.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator animator1 = ObjectAnimator.ofFloat(outerRingView, "scaleY", 0.85f, 0.7f, 0.85f, 0.7f, 0.85f);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        // The negative end angle turns the outer ring counterclockwise, opposite to the inner
        // ring.
        ValueAnimator animator2 = ObjectAnimator.ofFloat(outerRingView, "rotation", 0, -360);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        // The set's duration overrides each child's duration. Each child repeats forever, so every
        // pass takes 16 s and the set never ends on its own.
        animatorSet.setDuration(16000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(animator0).with(animator1).with(animator2);
        animatorSet.start();
    }

    public final void startInnerAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The inner ring pulses between 100% and 80% in 2500 ms segments over a 10 s clockwise
        // turn, so it drifts out of step with the outer ring.
        ValueAnimator animator0 = ObjectAnimator.ofFloat(innerRingView, "scaleX", 1f, 0.8f, 1f, 0.8f, 1f);
        animator0.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator animator1 = ObjectAnimator.ofFloat(innerRingView, "scaleY", 1f, 0.8f, 1f, 0.8f, 1f);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator animator2 = ObjectAnimator.ofFloat(innerRingView, "rotation", 0, 360);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(10000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(animator0).with(animator1).with(animator2);
        animatorSet.start();
    }

    public void bindAccompany(final AccompanyModel accompany) {
        // The title is wrapped in Chinese book-title marks.
        titleView.setText("《" + accompany.getTitle() + "》");
        // The cover corner radius is 10 dp, converted to pixels for GlideUtil.
        GlideUtil.loadRoundImage(getContext(), accompany.getCover(), (int) UiUtil.dp2px(10),
                coverView);
        findViewById(R.id.iv_go_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before dismissing, carrying only the accompaniment id.
                RxBus.getInstance().post(new BuyAccompanySuccessEvent(accompany.getId()));
                dismiss();
            }
        });
    }
}
