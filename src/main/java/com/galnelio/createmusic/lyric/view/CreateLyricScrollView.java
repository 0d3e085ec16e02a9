/*
 * Scroll container that never scrolls itself to reveal a focused child. It also exposes whether
 * the user is currently dragging it.
 */
package com.galnelio.createmusic.lyric.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class CreateLyricScrollView extends NestedScrollView {
    /**
     * Becomes true on the first ACTION_MOVE and false on ACTION_UP; other actions, including
     * ACTION_CANCEL, leave it as it is.
     */
    public boolean touchMoving;

    public CreateLyricScrollView(Context context) {
        super(context);
    }

    public CreateLyricScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreateLyricScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Never scroll automatically to bring a focused child on screen.
    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction() includes pointer-index bits, so only plain single-pointer actions match
        // these constants.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            touchMoving = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchMoving = false;
        }
        return super.onTouchEvent(ev);
    }
}
