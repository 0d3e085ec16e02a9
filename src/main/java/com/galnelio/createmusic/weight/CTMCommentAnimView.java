/*
 * Shows a looping comment ticker: each comment's avatar and text are bound, the view slides up
 * 40dp while fading in, and when that animation ends the next comment is bound and the same
 * animatorSet is restarted, wrapping back to the first. The shared animatorSet and index carry
 * state between cycles. The lifecycle callbacks pause, resume or tear down that loop with the
 * host.
 */
package com.galnelio.createmusic.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.comment.model.CommentModel;

import java.util.List;

public class CTMCommentAnimView extends FrameLayout implements LifecycleObserver {

    public CTMCommentAnimView(Context context) {
        this(context, null);
    }

    public CTMCommentAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTMCommentAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Inflating with this as the root attaches the layout's children directly to this
        // FrameLayout, so the lookups below search inside this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_anim, this);
        avatarImage = view.findViewById(R.id.avatarImage);
        contentText = view.findViewById(R.id.contentText);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // animatorSet stays null until setData runs, so lifecycle events before then do nothing.
        if (animatorSet != null) {
            // Listeners are removed first because cancel() fires onAnimationEnd, which would
            // otherwise bind the next comment and start the set again.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (animatorSet != null) {
            animatorSet.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (animatorSet != null) {
            animatorSet.resume();
        }
    }


    public AnimatorSet animatorSet;
    public AppCompatImageView avatarImage;
    public AppCompatTextView contentText;
    public int index = 0;

    private void setData(List<CommentModel> list) {
        setVisibility(VISIBLE);
        // The list must not be empty, since an item is read right away; index is not reset, so a
        // later call continues from the current position.
        setView(list.get(index));
        ObjectAnimator slideAnimator = ObjectAnimator
                .ofFloat(this, "translationY", 0f, -UiUtil.dpToPx(40)).setDuration(2000);
        ObjectAnimator fadeAnimator = ObjectAnimator
                .ofFloat(this, "alpha", 0f, 1f);
        animatorSet = new AnimatorSet();
        animatorSet.play(slideAnimator).with(fadeAnimator);
        // The set's duration overrides both children's, so the slide runs for 3000 ms rather than
        // its own 2000.
        animatorSet.setDuration(3000);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Stops the loop once the hosting activity is finishing, so no new cycle starts.
                if (((Activity) getContext()).isFinishing()) {
                    return;
                }
                // Move on to the next comment, wrapping around at the end of the list
                index++;
                // With 3 comments, index 2 becomes 3 here and wraps to 0.
                if (index >= list.size()) {
                    index = 0;
                }
                setView(list.get(index));
                animatorSet.start();
            }
        });
    }

    public void setView(CommentModel item) {
        GlideUtil.loadImage(getContext(), item.getUser().getHeadPhoto(), avatarImage);
        contentText.setText(item.getContent());
    }
}
