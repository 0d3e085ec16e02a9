/*
 * Draws a row of equal-width bars standing on the bottom edge of the view, and animates each one
 * toward random heights. Constructors call initAttributes, which reads the attributes, derives
 * frameCount and builds one MusicColumn per bar. onSizeChanged then sets the bar width, spacing
 * and maxHeight from the view size and picks new targets. animationRunnable moves every column one
 * step per frame and reposts itself every frameInterval ms while animating is true. Attach, detach
 * and visibility changes start or cancel that loop. When not animating, or in the layout preview,
 * onDraw ignores column state and draws a fixed shape from HEIGHT_RATIOS.
 */
package com.galnelio.createmusic.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.galnelio.createmusic.R;

import java.util.ArrayList;
import java.util.Random;

public class MusicWaveBar extends View {
    /**
     * Each fraction serves two uses: by index it gives the static shape, and as a pool it gives
     * random targets. It has six entries, and ensureColumns rejects more than 6 columns, so
     * HEIGHT_RATIOS[i] in onDraw stays in range.
     */
    public static final Float[] HEIGHT_RATIOS = new Float[] { 0.8f, 1f, 0.4f, 0.5f, 0.2f, 0f };
    public int columnCount = 3;// 柱子个数
    public int columnWidth = 0;// 单个柱子宽度 px
    public int color = Color.WHITE;// 柱子颜色
    /**
     * The value -1 means no spacing was given, so onSizeChanged derives both width and spacing
     * from the view width.
     */
    public float columnSpacing = -1;// 柱子间隔宽度 px
    /**
     * This is replaced by the view height in onSizeChanged; bar heights and random targets are
     * pixels measured up from this bottom line.
     */
    public int maxHeight = 100;// view 需要测量出来
    public final Paint paint = new Paint();
    public int duration = 300;
    /**
     * This is the number of frames a bar takes to reach a new target, which is duration divided by
     * frameInterval and rounded up. For example, 300 / 40 is 7 with remainder 20, so it is 8.
     */
    public int frameCount;
    public final int frameInterval = 40;// ms
    public final Random random = new Random();
    public ArrayList<MusicColumn> columns;
    public boolean animating = false;
    public final Rect rect = new Rect();
    /**
     * This is set when spacing was computed from the width, so setColumnCount knows to reset
     * spacing to -1 and derive it again for the new count.
     */
    private boolean spacingDerived = false;
    public final Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            if (columns != null && columns.size() > 0) {
                for (MusicColumn column : columns) {
                    float speed = column.speed;
                    column.currentHeight = column.currentHeight + speed;
                    // 到达目标高度后换一个新的随机目标
                    if (speed > 0.0F ? column.currentHeight >= column.targetHeight : column.currentHeight <= column.targetHeight) {
                        MusicWaveBar.updateColumn(MusicWaveBar.this, column);
                    }
                }

                invalidate();
            }
            // The loop reposts only while animating. Removing the callback first leaves a single
            // pending frame.
            if (animating) {
                removeCallbacks(this);
                postDelayed(this, frameInterval);
            }
        }
    };

    public static void updateColumn(MusicWaveBar bar, MusicColumn column) {
        bar.setNextRandomHeightAndIncrement(column);
    }

    public MusicWaveBar(Context context) {
        super(context);
        initAttributes(null);
    }

    public MusicWaveBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public MusicWaveBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps only one copy of the frame loop queued, even if attach
        // happens again.
        removeCallbacks(animationRunnable);
        post(animationRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        removeCallbacks(animationRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        for (int i = 0; i < columnCount; i++) {
            // Column i starts at i times the width plus spacing. With width 21 and spacing 16,
            // column 2 starts at x = 74.
            int left = (int) ((columnWidth + columnSpacing) * i);
            int height = 0;
            // The animating path reads columns.get(i); ensureColumns keeps the list size equal to
            // columnCount, so the index is valid.
            if (isInEditMode() || !animating) {
                height = (int) (maxHeight * HEIGHT_RATIOS[i]);
            } else {
                height = (int) columns.get(i).currentHeight;
            }
            // The top edge is maxHeight minus height and the bottom is maxHeight, so bars grow
            // upward from the view's bottom.
            rect.set(left, maxHeight - height, left
                    + columnWidth, maxHeight);
            canvas.drawRect(rect, paint);
        }
        rect.set(0, 0, 0, 0);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (columnSpacing == -1) {
            // Each gap is 0.8 of a bar, so w is split into n + 0.8(n - 1) bar units. For w = 100
            // and n = 3, that is 100 / 4.6, truncated to 21, and the spacing is 16.
            columnWidth = (int) ((w / (0.8f * (columnCount - 1) + columnCount)));
            columnSpacing = (int) (0.8f * columnWidth);
            spacingDerived = true;
        } else {
            // With a given spacing, the bars share what the gaps leave. A negative result, from
            // gaps wider than the view, becomes 0.
            columnWidth = (int) ((w - (columnCount - 1) * columnSpacing) / columnCount);
            columnWidth = Math.max(columnWidth, 0);
        }
        maxHeight = h;
        // Targets are scaled by maxHeight, so they are picked again for the new height.
        randomizeColumns();
        if (animating) {
            animating = true;
            setVisibility(VISIBLE);
            removeCallbacks(animationRunnable);
            post(animationRunnable);
        }
        invalidate();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (animating) {
            // The frame loop restarts on show and stops on any other visibility.
            if (visibility == VISIBLE) {
                removeCallbacks(animationRunnable);
                post(animationRunnable);
            } else {
                removeCallbacks(animationRunnable);
            }
        }
    }

    /**
     * This picks a new target and a per-frame speed that covers the distance from the previous
     * target in frameCount frames. For example, with maxHeight 100, a move from 80 to 20 over 8
     * frames gives a speed of -7.5.
     */
    private void setNextRandomHeightAndIncrement(MusicColumn column) {
        float previousTarget = column.targetHeight;
        float nextHeight;

        // Loops until the target differs from the previous one, so a column never stalls;
        // HEIGHT_RATIOS holds distinct values, so this ends while maxHeight is above zero.
        do {
            nextHeight = HEIGHT_RATIOS[random.nextInt(HEIGHT_RATIOS.length)] * maxHeight;
        } while (nextHeight == previousTarget && maxHeight > 0);

        column.speed = (nextHeight - column.targetHeight) / frameCount;
        // A zero speed would never meet the reached-target test. It can occur when maxHeight is 0
        // and the target repeats, so a unit step in the target's direction is used instead.
        if (column.speed == 0.0f) {
            column.speed = nextHeight > column.targetHeight ? 1 : -1;
        }
        column.targetHeight = nextHeight;
    }

    /**
     * Styleable indices: 0 is color, 1 is column count, 2 is duration and 3 is spacing. frameCount
     * must be set before randomizeColumns, because speeds divide by it.
     */
    public final void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.attrsGroupM);
            this.columnCount = a.getInt(1, 3);
            this.color = a.getColor(0, Color.WHITE);
            this.duration = a.getInt(2, duration);
            this.columnSpacing = a.getDimension(3, -1);
            a.recycle();
        }
        paint.setDither(false);
        paint.setColor(this.color);
        frameCount = duration / frameInterval + (duration % frameInterval > 0 ? 1 : 0);
        ensureColumns();
        // At this point maxHeight is still the default of 100, so these targets hold until
        // onSizeChanged picks new ones.
        randomizeColumns();
    }

    public final void randomizeColumns() {
        if (columns != null && columns.size() > 0) {
            for (MusicColumn column : columns) {
                setNextRandomHeightAndIncrement(column);
            }
        }
    }

    /**
     * Negative values throw. The new frameCount only affects speeds chosen later; current speeds
     * stay until each column reaches its target.
     */
    public void setDuration(int duration) {
        if(duration < 0){
            throw new IllegalArgumentException("duration should above 0!");
        }
        this.duration = duration;
        frameCount = this.duration / frameInterval + (this.duration % frameInterval > 0 ? 1 : 0);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setDither(false);
        paint.setColor(this.color);
        invalidate();
    }

    /**
     * This clears animating and cancels pending frames before storing the count. If ensureColumns
     * throws for more than 6, both changes have already happened.
     */
    public void setColumnCount(int columnCount) {
        animating = false;
        removeCallbacks(animationRunnable);
        this.columnCount = columnCount;
        ensureColumns();
        // Before the first layout onSizeChanged will size the columns anyway.
        if (getWidth() > 0) {
            if (spacingDerived) {
                // Only a derived spacing is reset, so a spacing given by attribute stays fixed for
                // the new count.
                columnSpacing = -1;
            }
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        randomizeColumns();
        invalidate();
    }

    /**
     * The list is rebuilt only when its size differs from columnCount. New columns start at zero
     * height, target and speed.
     */
    public final void ensureColumns() {
        if (columnCount > 6) {
            throw new IllegalArgumentException("max column count is6");
        }
        if (columns == null || columns.size() != columnCount) {
            columns = new ArrayList<MusicColumn>(columnCount);
            for (int i = 0; i < columnCount; i++) {
                MusicColumn column = new MusicColumn();
                columns.add(column);
            }
        }
    }

    /**
     * This holds one bar's animation state in pixels, and the per-frame step in speed.
     */
    public class MusicColumn {
        public float currentHeight;
        public float targetHeight;
        public float speed;
    }
}
