/*
 * Base for the strips above the music editor: it holds the shared paints, scrolls sideways over
 * content wider than itself, and responds to the shared view model. Touches go to a
 * GestureDetector, whose drag calls overScrollBy and whose fling starts an OverScroller that
 * computeScroll steps each frame. Each scroll change reaches onOverScrolled, which applies it and
 * tells the listener. View model updates store the content and its width, call the updateContent
 * hook that subclasses override, and redraw, while a play flag runs an animator that scrolls in
 * step with playback.
 */
package com.galnelio.createmusic.song.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.galnelio.createmusic.song.helper.DrawMusicViewConstant;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.UiUtil;

public class DrawMusicTopView extends View {

    public final Paint textPaint;
    public final Paint selectPaint;
    /**
     * Comes from the hosting context's ViewModelStore, so views sharing that owner get the same
     * instance; it stays null in the layout editor.
     */
    public DrawMusicViewModel viewModel;

    public final OverScroller scroller;
    public DrawMusicContentData contentData;
    public final GestureDetector gestureDetector;

    public ValueAnimator scrollAnimator;
    /**
     * Computed once from textPaint at 16sp and added to half the view height wherever subclasses
     * draw text.
     */
    public final float textBaseline;
    /**
     * Full content width in pixels from the content data; scrolling is bounded by it minus the
     * visible width.
     */
    public int viewWidth;
    public OnTopViewScrollListener scrollListener;

    public DrawMusicTopView(Context context) {
        this(context, null);
    }

    public DrawMusicTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawMusicTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            // The context must be a ViewModelStoreOwner here and a LifecycleOwner below, such as a
            // FragmentActivity; otherwise the casts throw.
            viewModel = new ViewModelProvider(((ViewModelStoreOwner) getContext())).get(DrawMusicViewModel.class);
        }
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(UiUtil.spToPxWithContext(getContext(), 16));

        selectPaint = new Paint();
        selectPaint.setStyle(Paint.Style.FILL);
        selectPaint.setAntiAlias(true);
        selectPaint.setTextAlign(Paint.Align.CENTER);
        selectPaint.setTextSize(UiUtil.spToPxWithContext(getContext(), 16));
        textBaseline = UiUtil.getTextBaselineOffset(textPaint);


        // 初始化 OverScroller
        scroller = new OverScroller(getContext());
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        // 初始化 GestureDetector
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture, so the detector goes on to deliver scroll and
                // fling events.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // 滑动惯性
                if (getScrollX() < 0 || getScrollX() > getMaximumScrollX()) {
                    springBack();
                } else {
                    fling((int) -velocityX);
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drag distance applies along x only; the vertical range is 0, and noteHeight is
                // the overscroll allowed past each edge.
                overScrollBy((int) distanceX, 0, getScrollX(), getScrollY(), getMaximumScrollX(), 0,
                        DrawMusicViewConstant.noteHeight, DrawMusicViewConstant.noteHeight, true);
                return true;
            }
        });
        // The layout editor has no view model, so no observers are registered.
        if (isInEditMode()) {
            return;
        }

        viewModel.contentData.observe((LifecycleOwner) getContext(), drawMusicContentData -> {
            contentData = drawMusicContentData;
            viewWidth = drawMusicContentData.getViewWidth();
            updateContent(drawMusicContentData);
            invalidate();
        });

        viewModel.errorMessage.observe(((LifecycleOwner) getContext()), aBoolean -> {
            // Any value on this stream scrolls back to the start.
            scrollTo(0, getScrollY());
        });
        viewModel.titleText.observe(((LifecycleOwner) getContext()), isPlay -> {
            if (isPlay) {
                long currentPosition = viewModel.playerHelper.getCurrentPosition();
                long duration = viewModel.playerHelper.audioPlayer.drawDuration;
                // The scroll starts at the fraction of the track already played. Example: 30000 of
                // 60000 ms played, viewWidth 2000 and width 1000 start at 500 and move linearly to
                // 1000 over the remaining 30000 ms.
                int startPosition = (int) ((currentPosition / (float) duration) * (viewWidth - getWidth()));
                int endPosition = viewWidth - getWidth();

                scrollAnimator = ValueAnimator.ofInt(startPosition, endPosition)
                        .setDuration(duration - currentPosition);

                scrollAnimator.setInterpolator(new LinearInterpolator());
                scrollAnimator.start();
                scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int scrollX = (int) animation.getAnimatedValue();
                        scrollTo(scrollX, getScrollY());
                    }
                });
            } else if (scrollAnimator != null) {
                // A false value pauses the animator, holding the scroll where it is.
                scrollAnimator.pause();
            }
        });
        viewModel.selectedRhythm.observe(((LifecycleOwner) getContext()), aBoolean -> {
            if (aBoolean) {
                invalidate();
            }
        });
        viewModel.accompanyInfo.observe(((LifecycleOwner) getContext()), s -> {
            invalidate();
        });
        viewModel.volumeLevel.observe(((LifecycleOwner) getContext()), aBoolean -> {
            // Rebuilds the subclass labels from the current content before redrawing.
            updateContent(viewModel.contentData.getValue());
            invalidate();
        });
        viewModel.moodFactors.observe(((LifecycleOwner) getContext()), s -> {
            invalidate();
        });

    }

    /**
     * Hook called with each new content data before the redraw; it is empty here and overridden by
     * subclasses that prepare text from it.
     */
    public void updateContent(DrawMusicContentData contentData) {
    }

    @Override
    public final void computeScroll() {
        // True while a fling or spring-back runs. The step to the scroller's x goes through
        // overScrollBy so edges are clamped, and postInvalidateOnAnimation asks for the next
        // frame.
        if (scroller.computeScrollOffset()) {
            // 计算当前滑动的偏移量
            int dx = scroller.getCurrX() - getScrollX();
            // 滑动视图
            overScrollBy(dx, 0, getScrollX(), getScrollY(), getMaximumScrollX(), 0,
                    DrawMusicViewConstant.noteHeight, DrawMusicViewConstant.noteHeight, false);
            // 更新
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // 惯性滑动
        if (!scroller.isFinished()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            setScrollX(scrollX);
            onScrollChanged(scrollX, scrollY, oldX, oldY);
        } else {
            // 常规滑动
            scrollTo(scrollX, scrollY);
        }
        if (scrollListener != null) {
            scrollListener.onScrollPositionChanged(scrollX);
        }

    }

    private int getMaximumScrollX() {
        // Negative when the content is narrower than the view.
        return viewWidth - getWidth();
    }

    /**
     * Flings from the current position between 0 and the maximum scroll, allowing noteHeight of
     * overscroll; invalidate starts the computeScroll loop.
     */
    private void fling(int velocityX) {
        // 开始滑动
        scroller.fling(
                getScrollX(), getScrollY(),
                velocityX, 0,
                0, getMaximumScrollX(),
                0, 0,
                DrawMusicViewConstant.noteHeight, DrawMusicViewConstant.noteHeight
        );
        invalidate();
    }

    private void springBack() {
        // Animates back inside 0 to the maximum when the view is scrolled past an edge.
        scroller.springBack(getScrollX(), getScrollY(), 0, getMaximumScrollX(), 0, 0);
        invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // All touch input goes through the gesture detector, and its result decides whether this
        // view keeps receiving the event stream.
        return gestureDetector.onTouchEvent(event);
    }

    public interface OnTopViewScrollListener {
        void onScrollPositionChanged(int scrollPosition);
    }

    public void setViewScrollListener(OnTopViewScrollListener listener) {
        this.scrollListener = listener;
    }

}
