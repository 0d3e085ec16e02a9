/*
 * A vertical lyric list for recording that scrolls by touch and follows playback time. setLyric
 * builds the rows in a posted runnable once the height is known: a top spacer of focusY (one third
 * of the height), one fixed-height row per sentence, and a bottom spacer, adding each height to
 * maxScrollY. Drags go through the GestureDetector to overScrollBy. Flings and spring-backs run on
 * the OverScroller and are stepped by computeScroll. onOverScrolled rescales the rows, and after
 * release snapHandler snaps to the nearest line once scrolling settles. setCurTime highlights and
 * scrolls to the sentence that holds the playback time, and updateCountDown shows dots on
 * currentItem before the first sentence.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.record.WorkProject;
import com.galnelio.createmusic.record.model.LyricRenderHelper;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.lyric.WorkLyricSentence;

import java.util.ArrayList;
import java.util.List;

public class RecordingLyricView extends LinearLayout {
    public OverScroller scroller;
    public GestureDetector gestureDetector;
    /**
     * Stays 0 until the posted runnable in setLyric runs, so drags and flings before then are
     * clamped to zero plus the overscroll margin.
     */
    public int maxScrollY; //最大滑动上限
    /**
     * Pixels allowed past 0 and maxScrollY, used for both drags and flings.
     */
    public final int overScrollDistance = (int) UiUtil.dp2px(150); //越界滚动距离

    public final List<RecordingLyricItemView> itemViews = new ArrayList<>();
    /**
     * Starts at -1 so the first sentence matched in setCurTime always counts as a line change.
     */
    public int currentIndex = -1; //当前行索引
    public RecordingLyricItemView currentItem;
    /**
     * Y inside the view where the active line's top is placed; set to a third of the height in
     * setLyric.
     */
    public float focusY;
    /**
     * Set on release while the scroller is still moving, so onScrollChanged delays the snap until
     * scrolling stops.
     */
    public boolean snapPending = false;
    public OnLyricScrollListener scrollListener;
    public LyricRenderHelper lyricHelper;

    //延迟显示当前行的倒计时
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs from updateCountDown's postDelayed and acts on whatever row is currentItem when
            // it fires.
            currentItem.setDotsVisible(true);
        }
    };

    public interface OnLyricScrollListener {
        void onLyricScroll(long time);
    }

    public RecordingLyricView(Context context) {
        this(context, null);
    }

    public RecordingLyricView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingLyricView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setConfig();
        setGesture();
    }

    public final void setConfig() {
        setOrientation(VERTICAL);
    }

    public final void setGesture() {
        scroller = new OverScroller(getContext());
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture, which
                // onScroll and onFling need.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                //当前滑动距离在范围内才开启fling
                if(getScrollY()>=0&&getScrollY()<=getMaximumScrollY()){
                    // Velocity is negated because scrollY grows as the finger moves up, and an
                    // upward fling reports a negative velocityY.
                    fling((int) -velocityY);
                }else{
                    springBack();
                }

                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                //垂直滚动优先
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    // distanceY is the change since the last event, positive when moving up;
                    // overScrollBy clamps the range and calls onOverScrolled.
                    overScrollBy(0, (int) distanceY, getScrollX(), getScrollY(), 0,
                            getMaximumScrollY(), overScrollDistance, overScrollDistance, true);
                }
                return true;
            }
        });
    }

    //构造歌词视图
    public void setWorkProject(WorkProject workProject) {
        setLyric(workProject.getLyric(), workProject.getSong());
    }

    /** Same as {@link #setWorkProject(WorkProject)} for the recording screen's project model. */
    public void setWorkProject(com.galnelio.createmusic.work.model.WorkProject workProject) {
        setLyric(workProject.getLyric(), workProject.getSong());
    }

    public void setLyric(com.galnelio.createmusic.basemodel.LyricModel lyric, com.galnelio.createmusic.basemodel.SongModel song) {
        lyricHelper=new LyricRenderHelper(lyric, song);

        // Runs after layout so getHeight is measured; until it runs itemViews is empty, and
        // setCurTime and scrollToNearestLine return early.
        post(new Runnable() {
            @Override
            public void run() {
                // Example: height 900 gives focusY 300.
                focusY = getHeight() / 3.0f;
                //顶部占位
                addView(createTopSpace());
                for (int i = 0; i < lyricHelper.getLyricSentenceList().size(); i++) {
                    RecordingLyricItemView view = new RecordingLyricItemView(getContext());
                    view.setLyricSentence(lyricHelper.getLyricSentenceList().get(i));
                    if (i == 0) {
                        currentItem = view;
                        view.setAlpha(1.0f);
                        setItemScale(view, 1.2f);
                    } else {
                        view.setAlpha(0.5f);
                    }

                    LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Every row gets the same fixed height, overriding WRAP_CONTENT; the
                    // index-based offsets in scrollToLine and updateItemsByScroll depend on this.
                    params.height = (int) ResourceUtils.getDimension(R.dimen.dp_63);
                    maxScrollY += params.height;
                    view.setLayoutParams(params);
                    addView(view);
                    itemViews.add(view);
                }
                //底部占位
                addView(createBottomSpace());
                // Example with height 900, focusY 300, rows 150 and 10 sentences: 300 + 1500 + 450
                // - 900 = 1350 = 9 × 150. In general maxScrollY = (n - 1) × row height, so the
                // last row can reach the focus line.
                maxScrollY -= getHeight();
            }
        });
    }

    //顶部占位
    public final View createTopSpace() {
        View view = new View(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (focusY));
        view.setLayoutParams(params);
        maxScrollY += params.height;
        return view;
    }

    //底部占位
    public final View createBottomSpace() {
        View view = new View(getContext());
        // 2×focusY minus one row leaves room below the last row so that at maxScrollY its top sits
        // at focusY.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (focusY * 2 - ResourceUtils.getDimension(R.dimen.dp_63)));
        view.setLayoutParams(params);
        maxScrollY += params.height;
        return view;
    }

    private int getMaximumScrollY() {
        return maxScrollY;
    }

    public final void fling(int velocityY) {
        scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0,
                getMaximumScrollY(), overScrollDistance, overScrollDistance);
        invalidate();
    }

    public final void springBack() {
        // Returns a position outside 0..maxScrollY back into range; invalidate makes computeScroll
        // step it.
        scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getMaximumScrollY());
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The scroller gives an absolute position, but overScrollBy needs the change from the
            // current scrollY.
            int dy = scroller.getCurrY() - getScrollY();
            //更新触发overScrollBy
            overScrollBy(0, dy, getScrollX(), getScrollY(), 0,
                    getMaximumScrollY(), overScrollDistance, overScrollDistance, false);
            invalidate();
        }
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        updateItemsByScroll(scrollY);
        // While a fling or spring-back runs, the position is set and onScrollChanged is called so
        // the snap delay keeps restarting.
        if (!scroller.isFinished()) {
            final int oldY = getScrollY();
            setScrollY(scrollY);
            onScrollChanged(scrollX, scrollY, 0, oldY);
        } else {
            scrollTo(scrollX, scrollY);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Ordinary scroll changes do nothing unless a release left a snap pending.
        if (!snapPending) return;
        snapHandler.removeCallbacksAndMessages(null);
        // Each change restarts the 100 ms timer, so the snap happens only after 100 ms with no
        // further scrolling.
        snapHandler.sendEmptyMessageDelayed(1, 100);
    }

    public final Handler snapHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                snapPending = false;
                scrollToNearestLine();
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            //如果滚到顶部或底部
            if (getScrollY() < 0 || getScrollY() > getMaximumScrollY()) {
                springBack();
            }
            //如果滚动已经停止
            if (scroller.isFinished()) {
                snapPending = false;
                scrollToNearestLine();
            } else {
                snapPending = true;
            }
        }
        return handled;
    }

    //触摸松手后滚动到最近歌词行
    public final void scrollToNearestLine() {
        //歌词滚动到视图中间的上部，滚动到视图中间
        //歌词滚动到视图中间到中间下部，滚动到下一句的中间

        if(ObjectUtils.isEmpty(itemViews))
            return;
        // The first row's height stands for every row, since all rows share one fixed height.
        int height = itemViews.get(0).getHeight();
        // The loop stops before the last row because the else branch uses i + 1; if the focus line
        // is inside the last row, nothing snaps.
        for (int i = 0; i < itemViews.size() - 1; i++) {
            // Finds the row that straddles the focus line, converting content coordinates to view
            // coordinates by subtracting scrollY.
            if (itemViews.get(i).getTop() - getScrollY() <= focusY &&
                    itemViews.get(i).getBottom() - getScrollY() >= focusY) {
                // Keeps row i while less than half of it has passed above the focus line. With row
                // 150 and focusY 300, a bottom at 400 (> 375) keeps i, and a bottom at 350 moves
                // to i + 1.
                if (itemViews.get(i).getBottom() - getScrollY() > focusY + height / 2f) {
                    currentItem = itemViews.get(i);
                    scrollToLine(itemViews.get(i), i);
                    if(scrollListener!=null){
                        // Reports the chosen sentence's first word start time, so that sentence
                        // needs at least one word time.
                        scrollListener.onLyricScroll(lyricHelper.getLyricSentenceList().get(i).getWordTimeList().get(0).getMilliStart());
                    }
                } else {
                    currentItem = itemViews.get(i + 1);
                    scrollToLine(itemViews.get(i + 1), i+1);
                    if(scrollListener!=null){
                        scrollListener.onLyricScroll(lyricHelper.getLyricSentenceList().get(i+1).getWordTimeList().get(0).getMilliStart());
                    }
                }
                return;
            }
        }
    }

    //滚动到某一行歌词，并随滚动更新各行的缩放和透明度
    public final void scrollToLine(RecordingLyricItemView view, int index) {
        // The top spacer puts row index's top at the focus line when scrollY is (height + margin)
        // × index; for example, 150 × 3 = 450.
        int offset=(view.getHeight()+((LayoutParams) view.getLayoutParams()).topMargin)*index;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getScrollY(), offset).setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int newY = (int) animation.getAnimatedValue();
                scrollTo(0, newY);
                // Rescales the rows on each frame, unlike scrollToCurrentLine.
                updateItemsByScroll(newY);
            }
        });
    }

    
    public void setOnLyricScrollListener(OnLyricScrollListener l){
        this.scrollListener=l;
    }

    //根据当前播放时间更新高亮行并滚动
    public void setCurTime(long time) {
        if(ObjectUtils.isEmpty(itemViews))
            return;
        //不是正常有声歌词
        if(!lyricHelper.getSong().isNormal()){
            return;
        }
        for (int i = 0; i < lyricHelper.getLyricSentenceList().size(); i++) {
            WorkLyricSentence sentence = lyricHelper.getLyricSentenceList().get(i);
            // A sentence with no word times ends the whole pass, leaving it and the later rows
            // unchanged.
            if (ObjectUtils.isEmpty(sentence.getWordTimeList()))
                return;

            long startMillis = sentence.getWordTimeList().get(0).getMilliStart();
            long endMillis = sentence.getWordTimeList().get(sentence.getWordTimeList().size() - 1).getMilliEnd();
            RecordingLyricItemView item = itemViews.get(i);
            if (time >= startMillis && time <= endMillis) {
                // Acts only when the line changes, so repeated ticks inside one sentence do not
                // restart the animations.
                if (currentIndex != i) {
                    // Dims and shrinks the neighbours on both sides; shrinkItem skips a row that
                    // is already at scale 1.
                    if (i > 0) {
                        itemViews.get(i - 1).setAlpha(0.5f);
                        shrinkItem(itemViews.get(i - 1));
                    }
                    if (i < lyricHelper.getLyricSentenceList().size() - 1) {
                        itemViews.get(i + 1).setAlpha(0.5f);
                        shrinkItem(itemViews.get(i + 1));
                    }
                    item.setAlpha(1.0f);
                    enlargeItem(item);
                    currentIndex = i;
                    currentItem = item;
                    scrollToCurrentLine(item);
                }
            } else {
                // Before the first sentence starts, the first row stays highlighted and in focus.
                if(i==0&&time<=startMillis){
                    item.setAlpha(1.0f);
                    item.setScaleX(1.2f);
                    item.setScaleY(1.2f);
                    currentIndex = i;
                    currentItem = item;
                    scrollToCurrentLine(item);
                }else if(i==lyricHelper.getLyricSentenceList().size()-1&&time>=endMillis){
                    item.setAlpha(1.0f);
                    item.setScaleX(1.2f);
                    item.setScaleY(1.2f);
                    currentIndex = i;
                    scrollToCurrentLine(item);
                }else{
                    item.setAlpha(0.5f);
                    item.setScaleX(1.0f);
                    item.setScaleY(1.0f);
                }
            }
            // Every row visited gets the time, whether or not it is the current one.
            item.setCurTime(time);
        }
    }

    //开始时按距第一句的时间显示倒计时并设置录音延迟，停止时取消倒计时
    public void updateCountDown(long time, boolean start) {
        // Stopping cancels any pending reveal and hides the dots, but only when currentItem
        // exists.
        if (!start && currentItem != null) {
            removeCallbacks(countdownRunnable);
            currentItem.setDotsVisible(false);
            return;
        }
        // Needs at least one sentence, and non-empty word lists in the first and last sentences.
        long firstStart = lyricHelper.getLyricSentenceList().get(0).getWordTimeList().get(0).getMilliStart();
        WorkLyricSentence lastSentence = lyricHelper.getLyricSentenceList().get(lyricHelper.getLyricSentenceList().size() - 1);
        long lastEnd = lastSentence.getWordTimeList().get(lastSentence.getWordTimeList().size() - 1).getMilliEnd();
        RecordingLyricItemView item = currentItem;
        if (item != null && time <= lastEnd) {
            // Milliseconds until the first sentence. Example: firstStart 10000 and time 3000 give
            // lead 7000, so the dots appear 3000 ms later, 4 s before the line; lead 2500 or lead
            // ≤ 0 shows them at once.
            long lead = firstStart - time;
            if (lead <= 4000L && lead > 0L) {
                item.setDotsVisible(true);
            } else if (lead > 4000L) {
                postDelayed(countdownRunnable, lead - 4000L);
            } else {
                item.setDotsVisible(true);
            }
        }
    }

    //动画逐行滚动歌词
    public final void scrollToCurrentLine(RecordingLyricItemView view) {
        // Uses currentIndex rather than a parameter, so callers set currentIndex first.
        int offset=(view.getHeight()+((LayoutParams) view.getLayoutParams()).topMargin)*currentIndex;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getScrollY(), offset).setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int newY = (int) animation.getAnimatedValue();
                scrollTo(0, newY);
            }
        });
    }

    public final void shrinkItem(RecordingLyricItemView view) {
        // Only a row not at scale 1 is shrunk; the animation always runs from 1.2 to 1.0.
        if (view.getScaleX() == 1.0f) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.2f, 1.0f).setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                view.setScaleX((Float) animation.getAnimatedValue());
                view.setScaleY((Float) animation.getAnimatedValue());
            }
        });
    }

    public final void enlargeItem(RecordingLyricItemView view) {
        // Only a row at exactly scale 1 is enlarged, which stops a row already highlighted from
        // being animated again.
        if (view.getScaleX() != 1.0f) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.2f).setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                view.setScaleX((Float) animation.getAnimatedValue());
                view.setScaleY((Float) animation.getAnimatedValue());
            }
        });
    }

    public final void setItemScale(RecordingLyricItemView view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    //根据滚动位置更新每行歌词的缩放和透明度
    public final void updateItemsByScroll(float newY) {
        //如果newY小于0
        if(newY<0)
            return;
        for (int i = 0; i < itemViews.size(); i++) {
            RecordingLyricItemView view = itemViews.get(i);
            // Row whose top is within one row above the focus line; it fades out as the remainder
            // grows. Example with row 150 and newY 480: remainder 30, percent 0.8, scale 1.16,
            // alpha 0.9.
            if (view.getTop() - newY <= focusY && view.getTop() - newY > focusY - view.getHeight()) {
                float percent = (view.getHeight() - newY % view.getHeight()) / view.getHeight();
                setItemScale(view, 1 + 0.2f * percent);
                view.setAlpha(0.5f + 0.5f * percent);
            } else if (view.getTop() - newY <= focusY + view.getHeight() && view.getTop() - newY > focusY) {
                float percent = ((newY % view.getHeight()) / (float) view.getHeight());
                setItemScale(view, 1 + 0.2f * percent);
                view.setAlpha(0.5f + 0.5f * percent);
            } else {
                setItemScale(view, 1.0f);
                view.setAlpha(0.5f);
            }
        }
    }
}
