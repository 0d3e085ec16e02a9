/*
 * Keeps two background images drifting in endless loops across this view. The constructor inflates
 * the layout and then posts a runnable, so both loops start only after the view has been measured;
 * the travel distances come from getWidth and getHeight. Each loop builds a four-step AnimatorSet,
 * and when that set ends, its listener builds and starts a new one from the current sizes.
 * onDestroy is fired by a Lifecycle that this view observes, and it strips the listeners and
 * cancels both sets so no loop restarts.
 */
package com.galnelio.createmusic.record.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.UiUtil;

public class RecrodingBgAnimView extends FrameLayout implements LifecycleObserver {

    public final AppCompatImageView firstImage;

    public final AppCompatImageView secondImage;

    /**
     * Replaced by a new set on every cycle of the first image's loop, and null until the posted
     * start has run.
     */
    public AnimatorSet forwardAnimSet;

    public AnimatorSet reverseAnimSet;

    public RecrodingBgAnimView(@NonNull Context context) {
        this(context, null);
    }

    public RecrodingBgAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecrodingBgAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_recording_bg_anim_view, this);
        firstImage = view.findViewById(R.id.view_recording_first_bg_image);
        secondImage = view.findViewById(R.id.view_recording_second_bg_image);

        // Posted because width and height are still zero during construction, which would leave
        // each travel target resting on the 140dp offset alone.
        post(() -> {
            startForwardAnim(this);
            startReverseAnim(this);
        });
    }

    /**
     * Moves the first image down, then right, then back up to 0, then back left to 0, one move
     * after another. Each target is the view size minus the image size plus 140dp, so the image
     * travels past the far edge: a 1000px-high view, a 400px image and a 140dp offset of 420px
     * give a translationY target of 1020.
     */
    public static void startForwardAnim(RecrodingBgAnimView view) {
        view.forwardAnimSet = new AnimatorSet();
        ObjectAnimator moveVertical = ObjectAnimator.ofFloat(view.firstImage, "translationY",
                view.getHeight() - view.firstImage.getHeight() + UiUtil.dpToPx(140));
        ObjectAnimator moveHorizontal = ObjectAnimator.ofFloat(view.firstImage, "translationX",
                view.getWidth() - view.firstImage.getWidth() + UiUtil.dpToPx(140));

        ObjectAnimator moveVerticalRepeat = ObjectAnimator.ofFloat(view.firstImage, "translationY",
                0);
        ObjectAnimator moveHorizontalRepeat = ObjectAnimator.ofFloat(view.firstImage, "translationX",
                0);
        view.forwardAnimSet.playSequentially(moveVertical, moveHorizontal, moveVerticalRepeat, moveHorizontalRepeat);
        // setDuration on the set applies to each child, so each of the four moves lasts 15 seconds
        // and one full cycle takes 60.
        view.forwardAnimSet.setDuration(15000);
        view.forwardAnimSet.start();
        view.forwardAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The listeners are removed before cancel so this end callback cannot run again
                // for the same set. A fresh set is then built, which also picks up any size
                // change.
                view.forwardAnimSet.removeAllListeners();
                view.forwardAnimSet.cancel();
                startForwardAnim(view);
            }
        });
    }

    /**
     * Mirrors the forward loop for the second image: it moves up and then left by the view size
     * less 140dp, then returns to 0 on each axis.
     */
    public static void startReverseAnim(RecrodingBgAnimView view) {
        view.reverseAnimSet = new AnimatorSet();
        ObjectAnimator moveVertical = ObjectAnimator.ofFloat(view.secondImage, "translationY",
                -view.getHeight() + UiUtil.dpToPx(140));
        ObjectAnimator moveHorizontal = ObjectAnimator.ofFloat(view.secondImage, "translationX",
                -view.getWidth() + UiUtil.dpToPx(140));
        ObjectAnimator moveVerticalRepeat = ObjectAnimator.ofFloat(view.secondImage, "translationY",
                0);
        ObjectAnimator moveHorizontalRepeat = ObjectAnimator.ofFloat(view.secondImage, "translationX",
                0);
        view.reverseAnimSet.playSequentially(moveVertical, moveHorizontal, moveVerticalRepeat, moveHorizontalRepeat);
        view.reverseAnimSet.setDuration(15000);
        view.reverseAnimSet.start();
        view.reverseAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.reverseAnimSet.removeAllListeners();
                view.reverseAnimSet.cancel();
                startReverseAnim(view);
            }
        });
    }

    /**
     * Runs only if this view has been added as an observer to a Lifecycle. Listeners are removed
     * first because cancel fires onAnimationEnd, which would otherwise start a new cycle. The null
     * checks cover a destroy that comes before the posted start has run.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (forwardAnimSet != null) {
            forwardAnimSet.removeAllListeners();
            forwardAnimSet.cancel();
        }

        if (reverseAnimSet != null) {
            reverseAnimSet.removeAllListeners();
            reverseAnimSet.cancel();
        }
    }
}
