/*
 * Shows the lyric lines of a work as a vertical column of fixed-height rows placed between two
 * spacers, and keeps one line aligned to a focus line one fifth of the way down the view.
 * setWorkProject builds the rows after layout and adds their heights into scrollRange. Touch drags
 * and flings move the column through OverScroller and overScrollBy, and once movement stops the
 * view snaps to the row under the focus line. nextLine and setCurTime move the active line forward
 * during recording or playback. The shared EditLyricScrollViewModel holds the recorded position
 * and line timings that scaling, dimming and the enter icons are based on.
 */
package com.galnelio.createmusic.record.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.record.WorkProject;
import com.galnelio.createmusic.record.model.LyricRenderHelper;
import com.galnelio.createmusic.record.viewmodel.EditLyricScrollViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.lyric.WorkLyricSentence;

import java.util.ArrayList;
import java.util.List;

/**
 * 录制页歌词滚动视图
 */

public class EditLyricView extends LinearLayout {
    /**
     * Obtained from the hosting context's ViewModelStore, so it is shared with other views of the
     * same owner; its scroll position is the last line reached while recording.
     */
    private EditLyricScrollViewModel viewModel;

    /**
     * Distance in pixels from the view's top to the focus line. setWorkProject sets it to one
     * fifth of the height, and it is also the top spacer's height, so row i's top sits at focusY +
     * i * rowHeight.
     */
    private float focusY;

    private OnLyricScrollListener lyricScrollListener;
    private GestureDetector gestureDetector;

    private OverScroller scroller;

    /**
     * How far, in pixels, drags and flings may go past either end before springing back; 100 dp.
     */
    private final int maxOverScroll = (int) UiUtil.dpToPx(getContext(), 100);

    /**
     * Largest allowed scrollY: the summed heights of both spacers and all rows minus the view
     * height, built up in setWorkProject.
     */
    private int scrollRange;
    private LyricRenderHelper renderHelper;
    /**
     * Rows in the same order as the helper's sentence list, so index i here reads sentence i.
     */
    private final List<EditLyricItemView> lyricItemViews = new ArrayList<>();

    /**
     * Set when the finger lifts while a fling or spring-back is still running; each scroll change
     * then restarts a 100 ms snap timer until movement stops.
     */
    private boolean snapPending = false;
    /**
     * When false, onDown returns false, so the gesture detector ignores the whole gesture and the
     * column cannot be dragged.
     */
    private boolean userScrolling = false;

    /**
     * Index of the line last reached by snapping, nextLine or setCurTime. setCurTime uses it to
     * skip a line that is already active, and sentenceIndex value 1 stores it as the recorded
     * position.
     */
    private int currentIndex = 0;

    public EditLyricView(Context context) {
        this(context, null);
    }

    public EditLyricView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The view model must exist before observeViewModel subscribes to it, which is why these calls
     * run in this order.
     */
    public EditLyricView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewModel();
        initScrollHelpers();
        observeViewModel();
    }

    private int getMaximumScrollY() {
        return scrollRange;
    }

    /**
     * 初始化滚动逻辑
     */
    private void initScrollHelpers() {
        scroller = new OverScroller(getContext());

        setOverScrollMode(OVER_SCROLL_ALWAYS);

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return userScrolling;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // A fling that starts while already past an end only springs back and gains no
                // momentum.
                if (getScrollY() < 0 || getScrollY() > getMaximumScrollY()) {
                    springBackToBounds();
                } else {
                    // Velocity is negated because a downward finger movement has positive velocity
                    // but must lower scrollY.
                    flingScroll((int) -vy);
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Only mostly vertical drags move the column. dy is the finger's travel since the
                // last event, positive when moving up, and scrollY grows by that amount.
                if (Math.abs(dy) > Math.abs(dx)) {
                    overScrollBy(0, (int) dy, getScrollX(), getScrollY(), 0, getMaximumScrollY(), maxOverScroll, maxOverScroll, true);
                }
                return true;
            }
        });
    }

    public void initRenderHelper(WorkProject workProject) {
        renderHelper = new LyricRenderHelper(workProject.getLyric(), workProject.getSong(), workProject.getCustomLyricTimings());
    }

    private void initViewModel() {
        // The context must be a ViewModelStoreOwner here and, for observeViewModel, a
        // LifecycleOwner; otherwise these casts throw.
        viewModel = new ViewModelProvider(((ViewModelStoreOwner) getContext()))
                .get(EditLyricScrollViewModel.class);
        setOrientation(VERTICAL);
    }

    private void animateItemScaleDown(EditLyricItemView itemView) {
        // Rows already at normal size are left alone; any other row animates from 1.2 down to 1
        // over 300 ms, whatever its current scale.
        if (itemView.getViewLyricLine().getScaleX() == 1f) {
            return;
        }
        ValueAnimator anim = ValueAnimator.ofFloat(1.2f, 1f).setDuration(300);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
        anim.addUpdateListener(current -> {
            float value = (float) current.getAnimatedValue();
            setItemScale(itemView, value);
        });
    }

    private void updateEnterImages() {
        for (int i = 0; i < lyricItemViews.size(); i++) {
            // Enter icons show for every line up to and including the recorded position and hide
            // for the lines after it.
            if (i <= viewModel.getScrollPosition()) {
                lyricItemViews.get(i).getImgEnter().setVisibility(VISIBLE);
            } else {
                lyricItemViews.get(i).getImgEnter().setVisibility(GONE);
            }
        }
    }

    /**
     * Called after a snap with the row the snap started from. If that row is not before the
     * recorded position, the view goes back to the recorded line, enlarges it, reports its first
     * word's start time and dims all later lines to half alpha. A snap to an earlier row stays
     * where the snap put it.
     */
    private void highlightCurrentLine(int finalCurrentIndex) {
        int currentIndex = viewModel.getScrollPosition();
        if (finalCurrentIndex >= currentIndex) {
            scrollToItem(lyricItemViews.get(currentIndex), currentIndex);
            setItemScale(lyricItemViews.get(currentIndex), 1.2f);
            lyricItemViews.get(currentIndex).setAlpha(1.0f);

            if (lyricScrollListener != null) {
                lyricScrollListener.onLineStart(renderHelper.getLyricSentenceList().get(Math.min(currentIndex, renderHelper.getLyricSentenceList()
                        .size() - 1))
                        .getWordTimeList()
                        .get(0)
                        .getMilliStart());
            }

            for (int j = currentIndex + 1; j < lyricItemViews.size(); j++) {
                setItemScale(lyricItemViews.get(j), 1f);
                lyricItemViews.get(j).setAlpha(0.5f);
            }
            this.currentIndex = currentIndex;
        }
    }

    private void setItemScale(EditLyricItemView itemView, float value) {
        itemView.getViewLyricLine().setScaleX(value);
        itemView.getViewLyricLine().setScaleY(value);
    }

    private void snapToFocusLine() {
        if (ObjectUtils.isEmpty(lyricItemViews)) {
            return;
        }
        // All rows share one height, so the first row's height stands for any row.
        final int viewHeight = lyricItemViews.get(0).getHeight();
        for (int i = 0; i < lyricItemViews.size(); i++) {
            // Finds the row whose on-screen span contains the focus line.
            if ((lyricItemViews.get(i).getTop() - getScrollY() <=
                    focusY && lyricItemViews.get(i)
                    .getBottom() - getScrollY() >= focusY)) {
                // If more than half a row's height still lies below the focus line, the view snaps
                // to that row, otherwise to the next one. For example, with 100 px rows a row with
                // 70 px below focus stays, and one with 30 px moves on. The last row has no next
                // row, so in that case nothing scrolls here.
                if ((lyricItemViews.get(i).getBottom() - getScrollY() > focusY + viewHeight / 2f)) {
                    scrollToItem(lyricItemViews.get(i), i);
                    currentIndex = i;
                    if (lyricScrollListener != null) {
                        lyricScrollListener.onLineStart(renderHelper.getLyricSentenceList().get(i)
                                .getWordTimeList()
                                .get(0)
                                .getMilliStart());
                    }
                } else if (i < lyricItemViews.size() - 1) {
                    scrollToItem(lyricItemViews.get(i + 1), i + 1);
                    currentIndex = i + 1;
                    if (lyricScrollListener != null) {
                        lyricScrollListener.onLineStart(renderHelper.getLyricSentenceList().get(i + 1)
                                .getWordTimeList()
                                .get(0)
                                .getMilliStart());
                    }
                }
                highlightCurrentLine(i);
                break;
            }
        }
    }

    private void scrollToItem(EditLyricItemView itemView, int index) {
        LayoutParams params = (LayoutParams) itemView.getLayoutParams();
        // The top spacer is focusY tall, so scrolling by index row pitches puts that row's top on
        // the focus line. For example, index 3 with 100 px rows and no margin scrolls to 300.
        int to = index * (itemView.getHeight() + params.topMargin);
        ValueAnimator anim = ValueAnimator.ofInt(getScrollY(), to).setDuration(300);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
        anim.addUpdateListener(current -> {
            int value = (int) current.getAnimatedValue();
            scrollTo(0, value);
        });
    }

    public void nextLine() {
        updateEnterImages();
        // Advances from the recorded position, not from currentIndex, and past the last row
        // nothing changes. The enter icons above were refreshed before the position moved, so they
        // reach only the line just left.
        int currentIndex = viewModel.getScrollPosition() + 1;
        if (currentIndex >= lyricItemViews.size()) {
            return;
        }
        this.currentIndex = currentIndex;
        viewModel.setScrollPosition(currentIndex);
        // Stores the player's position in seconds as the start of the new line, but only when the
        // timings list already has a slot for it.
        if (currentIndex < viewModel.getLyricTimings().size()) {
            viewModel.getLyricTimings()
                    .set(currentIndex, viewModel.getPlayer().getCurrentPosition() / 1000f);
        }
        // The index was checked against the line list above, so this lookup stays in range.
        LayoutParams params = (LayoutParams) lyricItemViews.get(currentIndex).getLayoutParams();
        int to = currentIndex * (lyricItemViews.get(currentIndex).getHeight() + params.topMargin);
        ValueAnimator anim = ValueAnimator.ofInt(getScrollY(), to).setDuration(300);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
        anim.addUpdateListener(current -> {
            int value = (int) current.getAnimatedValue();
            scrollTo(0, value);
            // Unlike scrollToItem, each animation frame here also recomputes row scales and alpha.
            applyScrollScale(value);
        });
        // Reaching the last lyric sentence sets isRecording to true.
        if (currentIndex >= renderHelper.getLyric().getSentences().size() -1){
            viewModel.isRecording.setValue(true);
        }
    }

    private void springBackToBounds() {
        // Animates back into 0..scrollRange; computeScroll then drives the motion frame by frame.
        scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getMaximumScrollY());
        invalidate();
    }

    /**
     * @param scrollY 当前需要滚动的距离
     */
    private void applyScrollScale(float scrollY) {
        int scrollPosition = viewModel.getScrollPosition();
        // A negative scrollY means overscroll above the first row, and the scales are left as they
        // are.
        if (scrollY < 0) {
            return;
        }
        for (int i = 0; i < lyricItemViews.size(); i++) {
            EditLyricItemView childView = lyricItemViews.get(i);
            // With 100 px rows and scrollY 250, row 2's top is 50 px above focus, so it gets scale
            // 1 + 0.2 * 50/100 = 1.1 at full alpha. Row 3 sits 50 px below focus and falls to the
            // next branch.
            if (childView.getTop() - scrollY <= focusY && childView.getTop() - scrollY > focusY - childView.getHeight()) {
                float scale = 1 + 0.2f * ((childView.getHeight() - scrollY % childView.getHeight()) / childView.getHeight());
                setItemScale(childView, scale);
                childView.setAlpha(1f);
            } else if (childView.getTop() - scrollY <= focusY + childView.getHeight() && childView.getTop() - scrollY > focusY) {
                // Row 3 in that example gets progress 0.5 and scale 1.1. Its alpha is 0.75 if it
                // lies past the recorded position, otherwise 1.
                float progress = (scrollY % childView.getHeight()) / childView.getHeight();
                setItemScale(childView, 1 + 0.2f * progress);
                childView.setAlpha((i > scrollPosition ? 0.5f * progress : 0.5f) + 0.5f);
            } else {
                // Rows away from the focus line return to normal size and are dimmed only when
                // past the recorded position.
                setItemScale(childView, 1f);
                childView.setAlpha(i > scrollPosition ? 0.5f : 1f);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Runs each frame while a fling or spring-back is active. It feeds the scroller's step to
        // overScrollBy as a non-touch move, so overscroll is still capped at maxOverScroll.
        if (scroller.computeScrollOffset()) {
            int dy = scroller.getCurrY() - getScrollY();
            overScrollBy(0, dy, getScrollX(), getScrollY(), 0, getMaximumScrollY(), maxOverScroll, maxOverScroll, false);
            invalidate();
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        applyScrollScale(scrollY);
        // While the scroller runs, scrollY is set directly and onScrollChanged is called by hand.
        // Either way onScrollChanged runs, and the pending snap timer depends on it.
        if (!scroller.isFinished()) {
            final int oldY = getScrollY();
            setScrollY(scrollY);
            onScrollChanged(scrollX, scrollY, 0, oldY);
        } else {
            scrollTo(scrollX, scrollY);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (snapPending) {
            // Restarting the delayed message means the snap fires only after 100 ms pass with no
            // further scroll change.
            snapHandler.removeCallbacksAndMessages(null);
            snapHandler.sendEmptyMessageDelayed(1, 100);
        }
    }

    private void flingScroll(int velocityY) {
        scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, getMaximumScrollY(), maxOverScroll, maxOverScroll);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handledTouch = gestureDetector.onTouchEvent(event);
        // On lift, the view snaps at once if nothing is still moving; otherwise the snap waits
        // until the fling or spring-back settles.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getScrollY() < 0 || getScrollY() > getMaximumScrollY()) {
                springBackToBounds();
            }
            if (scroller.isFinished()) {
                snapPending = false;
                snapToFocusLine();
            } else {
                snapPending = true;
            }
        }
        return handledTouch;
    }

    /**
     * Main-thread handler whose message 1 performs the deferred snap.
     */
    private final Handler snapHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                snapPending = false;
                snapToFocusLine();
            }
        }
    };

    /**
     * Takes a time in milliseconds and activates a line whose first word starts before it and
     * whose last word ends after it, both exclusive, unless that line is already current. The
     * previous row shrinks, the new row grows, and the column scrolls to it. Any exception while
     * reading the sentences ends the loop and is only printed.
     */
    public void setCurTime(long time) {
        if (ObjectUtils.isEmpty(lyricItemViews)) {
            return;
        }
        try {
            for (int i = 0; i < lyricItemViews.size(); i++) {
                WorkLyricSentence lyricSentence = renderHelper.getLyricSentenceList().get(i);
                EditLyricItemView itemView = lyricItemViews.get(i);
                long start = lyricSentence.getWordTimeList().get(0).getMilliStart();
                long end = lyricSentence.getWordTimeList().get(lyricSentence.getWordTimeList()
                        .size() - 1).getMilliEnd();
                if (time > start && time < end && currentIndex != i) {
                    currentIndex = i;
                    if (i > 0) {
                        animateItemScaleDown(lyricItemViews.get(i - 1));
                    }
                    animateItemScaleUp(itemView);
                    scrollToItem(itemView, i);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void setIsScroll(boolean isScroll) {
        userScrolling = isScroll;
    }


    public void setOnLyricScrollListener(OnLyricScrollListener scrollListener) {
        this.lyricScrollListener = scrollListener;
    }

    /**
     * The work is posted so the view has been laid out and getHeight is known before focusY and
     * the spacers are sized. Each call appends a further set of rows and adds to scrollRange
     * again.
     */
    public void setWorkProject(WorkProject workProject) {
        initRenderHelper(workProject);
        post(new Runnable() {
            @Override
            public void run() {
                focusY = getHeight() / 5f;
                addView(createTopSpacer());

                for (int i = 0; i < renderHelper.getLyricSentenceList().size(); i++) {
                    EditLyricItemView lyricItemView = new EditLyricItemView(getContext());
                    lyricItemView.setLyricSentence(renderHelper.getLyricSentenceList().get(i));
                    // The first line starts enlarged and fully opaque; the rest start at half
                    // alpha.
                    if (i == 0) {
                        lyricItemView.setAlpha(1.0f);
                        setItemScale(lyricItemView, 1.2f);
                    } else {
                        lyricItemView.setAlpha(0.5f);
                    }
                    LayoutParams params = new LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Every row gets the same fixed height regardless of its text, and snapping
                    // and scrollToItem rely on that.
                    int unitHeight = (int) ResourceUtils.getDimension(R.dimen.x84);
                    params.height = unitHeight;
                    scrollRange += unitHeight;
                    lyricItemView.setLayoutParams(params);
                    addView(lyricItemView);
                    lyricItemViews.add(lyricItemView);
                }

                addView(createBottomSpacer());
                // Subtracting the view height turns total content height into the largest scrollY.
                // For example, a 1000 px view gives focusY 200; the 200 px top and 800 px bottom
                // spacers cancel the 1000, leaving rows times row height minus the x83 dimension.
                scrollRange -= getHeight();
            }
        });
    }

    private void animateItemScaleUp(EditLyricItemView itemView) {
        // Only a row at exactly normal size grows, so repeated calls don't restart the animation
        // from 1 to 1.2.
        if (itemView.getViewLyricLine().getScaleX() != 1f) {
            return;
        }
        ValueAnimator anim = ValueAnimator.ofFloat(1f, 1.2f).setDuration(300);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
        anim.addUpdateListener(current -> {
            float value = (float) current.getAnimatedValue();
            setItemScale(itemView, value);
        });
    }

    private View createBottomSpacer() {
        View spacer = new View(getContext());
        // Sized from focusY, so it must be created after focusY is set; its height also counts
        // toward scrollRange.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (focusY * 4f - ResourceUtils.getDimension(R.dimen.x83)));
        spacer.setLayoutParams(layoutParams);
        scrollRange += layoutParams.height;
        return spacer;
    }

    private View createTopSpacer() {
        View spacer = new View(getContext());
        // Its height equals focusY, which places row 0 on the focus line at scrollY 0.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) focusY);
        spacer.setLayoutParams(layoutParams);
        scrollRange += layoutParams.height;
        return spacer;
    }

    private void observeViewModel() {
        viewModel.sentenceIndex.observe((LifecycleOwner) getContext(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Value 1 stores the line last scrolled to as the recorded position and refreshes
                // the enter icons; value 2 only refreshes them.
                if (integer == 1) {
                    viewModel.setScrollPosition(currentIndex);
                    updateEnterImages();
                } else if (integer == 2) {
                    updateEnterImages();
                }
            }
        });
    }

    /**
     * Receives the start time in milliseconds of the first word of the line that becomes current
     * after a snap.
     */
    public interface OnLyricScrollListener {
        void onLineStart(long current);
    }
}
