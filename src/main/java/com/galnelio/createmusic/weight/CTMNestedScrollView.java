/*
 * A ScrollView with a rubber-band edge. When the content is at the top or bottom and the finger
 * keeps dragging, the child is laid out shifted by half the drag distance. On release, the child
 * snaps back to its saved bounds with a 200 ms slide. scrollEnabled only decides whether the
 * normal ScrollView handling runs; the bounce is applied either way.
 */
package com.galnelio.createmusic.weight;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CTMNestedScrollView extends ScrollView {
    /**
     * The child's bounds before the first rubber-band shift of a gesture; empty means the child is
     * not displaced.
     */
    public final Rect originalRect = new Rect();
    /**
     * 0 means there is no previous point yet, so the first MOVE of a gesture only records its y.
     */
    public float lastY;
    public View contentView;
    public boolean scrollEnabled = true;

    public CTMNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public CTMNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CTMNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        // The built-in overscroll effect is turned off, since the edge drag is handled by hand
        // below.
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Only the first child is used. If there is none, contentView stays null, and the touch
        // handling below dereferences it.
        if (getChildAt(0) != null) {
            contentView = getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (!originalRect.isEmpty()) {
                    // The child is moved back to its saved bounds right away. The translate
                    // animation only makes the return look like a slide from the displaced top to
                    // the saved top.
                    Animation animation = new TranslateAnimation(0, 0,
                            contentView.getTop(), originalRect.top);
                    animation.setDuration(200);
                    contentView.startAnimation(animation);
                    contentView.layout(originalRect.left, originalRect.top, originalRect.right,
                            originalRect.bottom);
                    originalRect.setEmpty();
                }
                lastY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Positive when the finger moves up. For example, lastY 500 and y 460 give dy 40,
                // and the child shifts up by 20 px.
                int dy = (int) (lastY - y);
                int measuredHeight = contentView.getMeasuredHeight();
                // When the content is shorter than the view, this is negative, so only the scrollY
                // == 0 case can match.
                int maxHeight = measuredHeight - CTMNestedScrollView.this.getHeight();
                int scrollY = CTMNestedScrollView.this.getScrollY();
                if ((scrollY == 0 || scrollY == maxHeight) && lastY != 0
                ) {
                    // Saved only on the first shift, so release returns to the position before the
                    // drag, however many MOVE events followed.
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView.getTop(),
                                contentView.getRight(), contentView.getBottom());
                    }
                    contentView.layout(contentView.getLeft(), contentView.getTop() - dy / 2,
                            contentView.getRight(), contentView.getBottom() - dy / 2);
                }
                lastY = y;
                break;
        }
        // When scrolling is disabled, the short-circuit skips the ScrollView's own handling and
        // returns false.
        return scrollEnabled && super.onTouchEvent(event);
    }

    public void setScrollEnable(boolean enable) {
        this.scrollEnabled = enable;
    }
}
