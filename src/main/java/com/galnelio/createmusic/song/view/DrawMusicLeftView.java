/*
 * Draws one image per note of the shared view model's content in a column you can scroll up and
 * down, centred across the view and spaced down by a fixed note spacing. The constructor gets
 * DrawMusicViewModel from the host context, sets up the paint, an OverScroller and a
 * GestureDetector, then observes contentData to rebuild the notes, their bitmaps and the content
 * height. A drag calls overScrollBy directly. A fling starts the scroller, which computeScroll
 * steps once per frame through overScrollBy. onOverScrolled applies each position and reports it
 * to the scroll listener. The host context must be both a ViewModelStoreOwner and a
 * LifecycleOwner.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.song.helper.DrawMusicUtil;
import com.galnelio.createmusic.song.helper.DrawMusicViewConstant;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.ArrayList;

public class DrawMusicLeftView extends View {

    /**
     * Stays null in the layout-editor preview, where the constructor returns before observing any
     * data.
     */
    public DrawMusicViewModel viewModel;
    /**
     * Raw list filled by DrawMusicUtil.createChordNotes; each element is cast to CTMMelodyNote
     * when read.
     */
    public ArrayList melodyNotes;
    /**
     * Rebuilt on each non-empty contentData change; it can end up shorter than melodyNotes.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Taken from data.getViewHeight(); together with the view height it sets the largest scroll
     * offset.
     */
    public int contentHeight; // 内容的总高度
    public final Paint paint;
    public final OverScroller scroller; // 计算滑动
    public final GestureDetector gestureDetector; // 手势检测

    public DrawMusicLeftView(Context context) {
        this(context, null);
    }

    public DrawMusicLeftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawMusicLeftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(DrawMusicViewModel.class);
        }
        paint = new Paint();
        //设置画笔的画风为填充风格
        paint.setStyle(Paint.Style.FILL);
        //设置抗锯齿
        paint.setAntiAlias(true);
        //设置画笔的颜色
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_4d4d4d));
        //设置字号大小
        paint.setTextSize(UiUtil.spToPxWithContext(getContext(), 16));
        //设置文字对齐方式，居中对齐
        paint.setTextAlign(Paint.Align.CENTER);
        // 计算滑动
        scroller = new OverScroller(getContext());
        // 设置过度滚动模式
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        // 手势检测
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here lets GestureDetector go on to report scroll and fling events
                // for the same gesture.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // 快速滑动后松开手指
                // 方向对手指滑动的方向
                if (getScrollY() < 0 || getScrollY() > getMaximumScrollY()){
                    // 需要回弹
                    scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getMaximumScrollY());
                    invalidate();
                }else {
                    // velocityY is negated because an upward swipe has negative velocity but must
                    // raise scrollY. noteHeight is the overscroll band allowed past each end.
                    scroller.fling(getScrollX(), getScrollY(), 0, (int) -velocityY, 0, 0, 0, getMaximumScrollY(), DrawMusicViewConstant.noteHeight, DrawMusicViewConstant.noteHeight);
                    invalidate(); // 为了触发computeScroll
                }

                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // 滑动过程中
                overScrollBy(0, (int)distanceY, getScrollX(), getScrollY(), 0, getMaximumScrollY(), DrawMusicViewConstant.noteHeight, DrawMusicViewConstant.noteHeight,true);
                // distanceY is the last y minus the current y, so dragging up gives a positive
                // delta and a larger scrollY. overScrollBy clamps the result to 0..max, widened by
                // noteHeight on each side, then calls onOverScrolled.
                return true;
            }
        });

        if (isInEditMode()) {
            return;
        }
        // The observer is tied to the host's lifecycle.
        viewModel.contentData.observe((LifecycleOwner) getContext(), data -> {
            // 创建数据
            melodyNotes = DrawMusicUtil.createChordNotes(data, 0, null);
            // 如果为空
            if (ObjectUtils.isEmpty(melodyNotes)) {
                // melodyNotes is already replaced, so onDraw draws nothing, while the old bitmaps
                // and contentHeight are kept.
                return;
            }
            bitmaps.clear();
            for (int i = 0; i < melodyNotes.size(); i++) {
                String name = ((CTMMelodyNote) melodyNotes.get(i)).getNote().getSubName();
                // The cache is keyed by the lowercased name, while getIdentifier gets the name as
                // given. A result of 0 means no drawable and adds no bitmap.
                int notePicId;
                if (name != null && !name.isEmpty()) {
                    // 先查缓存表，找不到再按名称查找资源
                    Integer cachedId = ResourceUtils.drawableIdMap.get(name.toLowerCase());
                    if (cachedId != null) {
                        notePicId = cachedId;
                    } else {
                        notePicId = CTMApplication.context.getResources()
                                .getIdentifier(name, "drawable", CTMApplication.context.getPackageName());
                    }
                } else {
                    notePicId = 0;
                }
                if (notePicId != 0){
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), notePicId);
                    if (bitmap != null){
                        bitmaps.add(bitmap);
                    }
                }
            }
            // Only updated when the note list is non-empty.
            contentHeight = data.getViewHeight();
            invalidate();
        });
    }

    /**
     * 滚动，如果超过范围，要处理一下
     */
    @Override
    public final void computeScroll() {
        // 它可能是fling触发
        if (scroller.computeScrollOffset()) {
            // The scroller holds an absolute target, so the gap from the current scrollY is passed
            // as the delta. isTouchEvent is false here.
            overScrollBy(0, scroller.getCurrY() - getScrollY(), getScrollX(), getScrollY(), 0, getMaximumScrollY(), DrawMusicViewConstant.noteHeight, DrawMusicViewConstant.noteHeight, false);
            // 下一帧
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ObjectUtils.isEmpty(melodyNotes)) {
            return;
        }
        for (int i = 0; i < melodyNotes.size() && i < bitmaps.size(); i++) {
            // Indexes bitmaps by note index, yet notes with no name, no drawable or an undecodable
            // resource add no bitmap, so the loop stops at the shorter of the two lists.
            Bitmap bitmap = bitmaps.get(i);
            // Centres the bitmap on its note line. With originOffset 40, noteSpacing 60, i = 2 and
            // a bitmap 30 high, y = 40 + 120 - 15 = 145.
            float y = DrawMusicViewConstant.originOffset + DrawMusicViewConstant.noteSpacing * i - bitmap.getHeight()/2f;
            canvas.drawBitmap(bitmap, getWidth() / 2f - bitmap.getWidth()/2f, y, null);
        }
    }

    /**
     * 最大滑动距离
     */
    private int getMaximumScrollY() {
        // Negative when the content is shorter than the view: contentHeight 800 and height 1000
        // give -200.
        return contentHeight - getHeight();
    }

    /**
     * 越界的处理
     *
     * @param scrollX            内容X
     * @param scrollY            内容Y
     * @param clampedX           是否超过范围 [true是X方向超过范围]
     * @param clampedY           是否超过范围 [true是Y方向超过范围]
     */
    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (!scroller.isFinished()) {//用于判断是否还处于滚动状态. false表示还在滚动
            int oldX = getScrollX();
            int oldY = getScrollY();
            setScrollY(scrollY);
            onScrollChanged(scrollX, scrollY, oldX, oldY);
        } else {
            scrollTo(scrollX, scrollY); // 处理越界情况
        }
        // 滚动的位置
        if (scrollListener != null) {
            // Fires on every drag step and scroller frame, including positions inside the
            // overscroll band.
            scrollListener.onScrolledY(scrollY);
        }
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every touch goes through the detector, so only its gestures move this view.
        return gestureDetector.onTouchEvent(event);
    }

    public interface OnDrawMusicLeftViewScrollListener {
        void onScrolledY(int scrollY);
    }

    /**
     * 滚动监听
     */
    public OnDrawMusicLeftViewScrollListener scrollListener;

    public void setViewScrollListener(OnDrawMusicLeftViewScrollListener scrollListener) {
        // May be null; onOverScrolled checks for null before calling it.
        this.scrollListener = scrollListener;
    }
}
