/*
 * Scrolling canvas for a melody grid that takes its content model from a view model shared through
 * the context, which must be both a ViewModelStoreOwner and a LifecycleOwner. The first content
 * emission carrying the init flag creates the draw, gesture and play helpers, centres the view
 * vertically and animates a horizontal scroll towards the first beat; later emissions only request
 * a redraw. Touches go to the gesture helper, whose OverScroller drives computeScroll and then
 * onOverScrolled, and these scroll paths report a horizontal fraction plus raw offsets to a
 * listener. Several boolean LiveData flags switch which layers onDraw paints over the grid: hummed
 * candidate points, curves between selected notes, sentence-end lines, add points and the playing
 * note.
 */
package com.galnelio.createmusic.song.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.music.CTMNote;
import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.song.helper.DrawMusicConstantManager;
import com.galnelio.createmusic.song.helper.DrawMusicContentDrawHelper;
import com.galnelio.createmusic.song.helper.DrawMusicContentGestureHelper;
import com.galnelio.createmusic.song.helper.DrawMusicContentPlayHelper;
import com.galnelio.createmusic.song.helper.DrawMusicUtil;
import com.galnelio.createmusic.song.helper.DrawMusicViewConstant;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.model.SentenceLocationModel;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrawMusicContentView extends View {

    // 监听
    public OnDrawMusicContentViewScrollListener scrollListener;
    // 内容绘制
    public DrawMusicContentDrawHelper drawHelper;
    // 滑动
    public DrawMusicContentGestureHelper gestureHelper;
    // 播放
    public DrawMusicContentPlayHelper playHelper;
    // Data
    public DrawMusicContentData data;
    /**
     * Null when the view is built in the layout editor, because the constructor returns before
     * obtaining it.
     */
    public DrawMusicViewModel viewModel;

    public DrawMusicContentView(Context context) {
        this(context, null);
    }

    public DrawMusicContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawMusicContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor no observers are registered, so data and the helpers stay null and
        // onDraw paints nothing.
        if (isInEditMode()) {
            return;
        }

        // Both casts of getContext() require the context to implement the owner interfaces; any
        // other context throws ClassCastException here.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(DrawMusicViewModel.class);

        // Every emission replaces data. Only one with the init flag set rebuilds the helpers; the
        // others just invalidate.
        viewModel.contentData.observe((LifecycleOwner) getContext(), drawMusicContentData -> {
            data = drawMusicContentData;
            if (data.isInit()) {
                // The helpers are created here rather than in the constructor, so until the first
                // init emission onDraw returns early and touches are ignored.
                drawHelper = new DrawMusicContentDrawHelper(this);
                gestureHelper = new DrawMusicContentGestureHelper(this);
                playHelper = new DrawMusicContentPlayHelper(this);

                // Clearing the flag on the shared data object sends later emissions of the same
                // object down the invalidate branch instead of rebuilding the helpers.
                data.setIsInit(false);

                // 设置Y轴滚动的位置
                int startPointScroll = (data.getViewHeight() - getHeight()) / 2;
                scrollTo(getScrollX(), startPointScroll);

                // 没有改动打点
                if (drawMusicContentData.getShowIndex() == -1) {
                    int curRhythmSize = drawMusicContentData.getRhythm().getSingleBeats().size();
                    viewModel.selectedNotes.setValue(true);
                }

                // 计算横向滚动距离
                float beatStart;
                int scrollDistance;
                // Without a song project the first beat is placed one grid width from the left
                // edge. With a project the target moves one grid earlier and the scroll is reduced
                // by half the display width. For example, beat start 20, grid 40 and start width
                // 100 give 900, so scrollX is 860; with a project it is 860 minus 300 for a
                // display width of 600, giving 560.
                if (drawMusicContentData.getSongProject() == null) {
                    beatStart = drawMusicContentData.getRhythm().getSingleBeats().get(0)
                            .getStart() * data.getGridWidth() + data.getBeatsStartPointWidth();
                    scrollDistance = data.getGridWidth();
                } else {
                    beatStart = drawMusicContentData.getRhythm().getSingleBeats().get(0)
                            .getStart() * data.getGridWidth() + data.getBeatsStartPointWidth()
                            - data.getGridWidth();
                    scrollDistance = drawMusicContentData.getViewDisplayWidth() / 2;
                }

                int scrollX = (int) (beatStart - scrollDistance);
                // Setting this flag makes onDraw connect every selected note and skip the wave
                // path.
                drawMusicContentData.setModificationPoint(true);

                // The animation always starts from 0, not from the current scroll. It reports
                // progress and invalidates on each frame for 500 ms.
                ValueAnimator fadeInAnimator = ValueAnimator.ofInt(0, scrollX).setDuration(500);
                fadeInAnimator.setInterpolator(new LinearInterpolator());
                fadeInAnimator.start();
                fadeInAnimator.addUpdateListener(animation -> {
                    int scrollValue = (int) animation.getAnimatedValue();
                    DrawMusicContentView.this.scrollTo(scrollValue, DrawMusicContentView.this.getScrollY());

                    if (scrollListener != null) {
                        // The fraction is scrollX over the scrollable width: scrollX 500 with a
                        // content width of 3000 and a view width of 1000 gives 0.25.
                        scrollListener.onScrollProgress((float) DrawMusicContentView.this.getScrollX() / (DrawMusicContentView.this.data.getViewWidth() - DrawMusicContentView.this.getWidth()), DrawMusicContentView.this.getScrollX(), DrawMusicContentView.this.getScrollY());
                    }

                    DrawMusicContentView.this.invalidate();
                });
            } else {
                invalidate();
            }
        });

        // A true value snaps the horizontal scroll back to the start. scrollToProgress reads data,
        // so this expects content to have arrived.
        viewModel.errorMessage.observe((LifecycleOwner) getContext(), aBoolean -> {
            if (aBoolean) {
                scrollToProgress(0);
            }
        });

        viewModel.selectedRhythm.observe((LifecycleOwner) getContext(), aBoolean -> {
            if (aBoolean) {
                invalidate();
            }
        });

        // Scrolls vertically so that a chosen note row sits mid-view. The lower range starts its
        // search at allNotes index 31; otherwise the search starts at 24.
        viewModel.isLowerRange.observe((LifecycleOwner) getContext(), isLow -> {
            if (data == null) {
                return;
            }

            // Reverses a copy, so the shared naturalNotes list keeps its order. The row is then
            // placed with the same spacing and offset that onDraw uses for the horizontal lines.
            ArrayList<CTMNote> naturalNotes = new ArrayList<>(DrawMusicConstantManager.getInstance().naturalNotes);
            Collections.reverse(naturalNotes);

            // If no natural note matches, index stays 0 and the first row is targeted.
            int index = 0;
            CTMNote note;
            if (isLow) {
                note = findNote(31, true);
            } else {
                note = findNote(24, false);
            }
            for (int i = 0; i < naturalNotes.size(); i++) {
                CTMNote copy = naturalNotes.get(i);
                if (note.getIndex() == copy.getIndex()) {
                    index = i;
                    break;
                }
            }

            // Centres the row: noteSpacing 40, index 10 and originOffset 100 put the row at 500,
            // so with a view height of 800 scrollY becomes 100.
            int scrollY = DrawMusicViewConstant.noteSpacing * index + DrawMusicViewConstant.originOffset - getHeight() / 2;

            // Unlike the initial scroll, this animation starts from the current scrollY and runs
            // for 300 ms. It does not invalidate itself and relies on scrollTo to request the
            // redraw.
            ValueAnimator fadeInAnimator = ValueAnimator.ofInt(getScrollY(), scrollY).setDuration(300);
            fadeInAnimator.setInterpolator(new LinearInterpolator());
            fadeInAnimator.start();
            fadeInAnimator.addUpdateListener(animation -> {
                int scrollValue = (int) animation.getAnimatedValue();
                DrawMusicContentView.this.scrollTo(DrawMusicContentView.this.getScrollX(), scrollValue);

                if (scrollListener != null) {
                    scrollListener.onScrollProgress((float) DrawMusicContentView.this.getScrollX() / (DrawMusicContentView.this.data.getViewWidth() - DrawMusicContentView.this.getWidth()), DrawMusicContentView.this.getScrollX(), DrawMusicContentView.this.getScrollY());
                }
            });
        });

        // A true value asks the gesture helper to scroll after a selection. The request is dropped
        // if the helpers do not exist yet.
        viewModel.progressValue.observe((LifecycleOwner) getContext(), aBoolean -> {
            if (aBoolean) {
                if (gestureHelper != null) {
                    gestureHelper.scrollAfterSelection(true);
                }
            }
        });
    }

    /**
     * Returns the natural note whose name equals that of the allNotes entry at index, probing
     * nearby indexes when that entry is not natural. With isToNext the pivot is 31: a miss at 31
     * tries 32, an index above the pivot is mirrored below it (33 to 29), and one below maps to 61
     * minus it (29 to 32), so successive probes alternate sides. Without isToNext the pivot is 24,
     * using 25 and 47 minus the index in the same way.
     */
    public static CTMNote findNote(int index, boolean isToNext) {
        ArrayList<CTMNote> naturalNotes = DrawMusicConstantManager.getInstance().naturalNotes;
        CTMNote note = (CTMNote) DrawMusicConstantManager.getInstance().allNotes.get(index);
        for (int i = 0; i < naturalNotes.size(); i++) {
            CTMNote copy = naturalNotes.get(i);
            // Notes are matched by name, not by index, and the first natural note with that name
            // wins.
            if (note.getName().equals(copy.getName())) {
                return copy;
            }
        }

        if (isToNext) {
            if (index == 31) {
                return findNote(index + 1, isToNext);
            } else if (index > 31) {
                // 大于31
                return findNote(31 -(index - 31), isToNext);
            } else {// 小于31
                return findNote(61 - index, isToNext);
            }
        } else {
            if (index == 24) {
                return findNote(index + 1, isToNext);
            } else if (index > 24) {
                // 大于24
                return findNote(24 -(index - 24), isToNext);
            } else {// 小于24
                return findNote(47 - index, isToNext);
            }
        }
    }

    /**
     * Progress is a fraction of the scrollable width: 0.5 with a content width of 3000 and a view
     * width of 1000 scrolls to 1000. Only the horizontal offset changes, and data must already be
     * set.
     */
    public final void scrollToProgress(float progress) {
        int contentWidth = data.getViewWidth();
        int scrollX = (int) (progress * (contentWidth - getWidth()));
        scrollTo(scrollX, getScrollY());

        if (scrollListener != null) {
            scrollListener.onScrollProgress((float) DrawMusicContentView.this.getScrollX() / (DrawMusicContentView.this.data.getViewWidth() - DrawMusicContentView.this.getWidth()), DrawMusicContentView.this.getScrollX(), DrawMusicContentView.this.getScrollY());
        }
    }

    /*添加滚动监听*/
    public void setOnViewScrollListener(OnDrawMusicContentViewScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public final void computeScroll() {
        DrawMusicContentGestureHelper gestureHelper = this.gestureHelper;
        // Before the first init emission there is no gesture helper, so framework calls here do
        // nothing.
        if (gestureHelper != null) {
            OverScroller overScroller = gestureHelper.scroller;
            // While computeScrollOffset returns true, the fling or settle is still running. The
            // view moves by the difference from its current scroll and invalidates, which brings
            // the framework back into computeScroll on the next frame.
            if (overScroller.computeScrollOffset()) {
                int currX = overScroller.getCurrX();
                DrawMusicContentView view = gestureHelper.view;
                int deltaX = currX - view.getScrollX();
                int deltaY = overScroller.getCurrY() - view.getScrollY();
                // 0 为横向滑动，1 为纵向滑动
                int scrollDirection = gestureHelper.scrollDirection;
                // Only the axis the gesture locked onto moves. Any other direction value moves
                // nothing but still invalidates.
                if (scrollDirection == 0) {
                    // overScrollBy clamps the new position to the helper's maximum scroll plus
                    // OVER_SCROLL_DISTANCE and passes the result to onOverScrolled.
                    view.overScrollBy(deltaX, 0, view.getScrollX(), view.getScrollY(),
                            gestureHelper.getMaxScrollX(), gestureHelper.getMaxScrollY(),
                            DrawMusicViewConstant.OVER_SCROLL_DISTANCE, DrawMusicViewConstant.OVER_SCROLL_DISTANCE, false);
                } else if (scrollDirection == 1) {
                    view.overScrollBy(0, deltaY, view.getScrollX(), view.getScrollY(),
                            gestureHelper.getMaxScrollX(), gestureHelper.getMaxScrollY(),
                            DrawMusicViewConstant.OVER_SCROLL_DISTANCE, DrawMusicViewConstant.OVER_SCROLL_DISTANCE, false);
                }
                view.invalidate();
            }
        }
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                      int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Delegates to View, which computes the clamped position and calls onOverScrolled with it.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Receives the clamped position and requires gestureHelper to exist. While the scroller is
     * still running, only the locked axis is applied; once it has finished, both axes are set at
     * once with scrollTo.
     */
    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        DrawMusicContentGestureHelper gestureHelper = this.gestureHelper;
        boolean finished = gestureHelper.scroller.isFinished();
        DrawMusicContentView view = gestureHelper.view;
        if (!finished) {
            int oldScrollX = view.getScrollX();
            int oldScrollY = view.getScrollY();
            int scrollDirection = gestureHelper.scrollDirection;
            if (scrollDirection == 0) {
                view.setScrollX(scrollX);
            } else if (scrollDirection == 1) {
                view.setScrollY(scrollY);
            }
            view.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        } else {
            view.scrollTo(scrollX, scrollY);
        }
        // The fraction uses the clamped scrollX passed in, while the pixel values come from the
        // view's actual offsets. During overscroll the fraction can fall outside 0 to 1.
        OnDrawMusicContentViewScrollListener listener = gestureHelper.viewScrollListener;
        if (listener != null) {
            listener.onScrollProgress((float) scrollX / (gestureHelper.data.getViewWidth() - view.getWidth()), view.getScrollX(), view.getScrollY());
        }
    }

    public DrawMusicContentGestureHelper getGestureHelper() {
        return gestureHelper;
    }

    public DrawMusicContentData getData() {
        return data;
    }

    public DrawMusicViewModel getViewModel() {
        return viewModel;
    }

    public OnDrawMusicContentViewScrollListener getViewScrollListener() {
        return this.scrollListener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        DrawMusicViewModel viewModel = this.viewModel;
        super.onDraw(canvas);

        // Nothing is drawn until both the content data and the draw helper exist.
        if (ObjectUtils.isEmpty(data) || drawHelper == null) {
            return;
        }

        // 绘制歌词分段背景
        for (int index = 0; index < drawHelper.data.getSentenceLocationList().size(); index++) {
            // Each lyric sentence gets a full-height band from its start x to its end x. Even and
            // odd sentences use two different tints, and textBounds is reused as the scratch
            // rectangle.
            SentenceLocationModel sentenceLocationModel = drawHelper.data.getSentenceLocationList().get(index);
            drawHelper.textBounds.set(sentenceLocationModel.getStart(), 0, sentenceLocationModel.getEnd(), drawHelper.data.getViewHeight());
            if (index % 2 == 0) {
                drawHelper.fillPaint.setColor(Color.parseColor("#143F72F3"));
            } else {
                drawHelper.fillPaint.setColor(Color.parseColor("#14FF258E"));
            }
            canvas.drawRect(drawHelper.textBounds, drawHelper.fillPaint);
        }

        DrawMusicContentDrawHelper drawHelper = this.drawHelper;
        // 绘制竖向线条
        for (int index = 0; index <= drawHelper.data.getHorizontalLineCount(); index++) {
            // 粗线
            if (index % drawHelper.data.getSignature() == 0) {
                drawHelper.primaryFillPaint.setStrokeWidth(UiUtil.dpToPx(3));
            } else {
                drawHelper.primaryFillPaint.setStrokeWidth(UiUtil.dpToPx(1));
            }

            // 计算每一列的绘制位置
            float startX = index * drawHelper.data.getGridWidth() + drawHelper.data.getGridDrawStartX() + drawHelper.view.getWidth() / 2F;
            if (startX >= drawHelper.view.getWidth() / 2F) {
                canvas.drawLine(startX, 0, startX, drawHelper.data.getViewHeight(), drawHelper.primaryFillPaint);

                // When the noteList flag is true, a dashed line is added half a column to the
                // right of each drawn line. The dash effect is rebuilt on every pass.
                if (drawHelper.view.getViewModel().noteList.getValue() != null && drawHelper.view.getViewModel().noteList.getValue()) {
                    float endX = (index + 0.5f) * drawHelper.data.getGridWidth() + drawHelper.data.getGridDrawStartX() + drawHelper.view.getWidth() / 2F;
                    drawHelper.secondaryFillPaint.setPathEffect(new DashPathEffect(new float[]{UiUtil.dpToPx(4), UiUtil.dpToPx(2)}, 0));
                    canvas.drawLine(endX, 0, endX, drawHelper.data.getViewHeight(), drawHelper.secondaryFillPaint);
                }
            }
        }
        /* 绘制横纵轴 */
        for (int index = 0; index < DrawMusicConstantManager.getInstance().naturalNotes.size(); index++) {
            // One horizontal line is drawn per natural note, spaced noteSpacing apart from
            // originOffset. Each line spans from half the view width to the content width minus
            // half the view width.
            drawHelper.primaryFillPaint.setStrokeWidth(UiUtil.dpToPx(1));
            int originOffset = DrawMusicViewConstant.originOffset;
            float startY = index * DrawMusicViewConstant.noteSpacing + originOffset;
            canvas.drawLine(drawHelper.view.getWidth() / 2F, startY, drawHelper.data.getViewWidth() - drawHelper.view.getWidth() / 2F,
                    startY, drawHelper.primaryFillPaint);
        }

        // 绘制哼唱点
        List<CTMMelodyNote> showMelodyNoteList = drawHelper.data.getShowMelodyNoteList();
        // Candidate points are drawn only when showIndex is a real beat index (neither -1 nor past
        // the last beat) and there are candidates to show.
        if (drawHelper.data.getShowIndex() <= (drawHelper.data.getRhythm().getSingleBeats().size() - 1) && drawHelper.data.getShowIndex() != -1
                && !ObjectUtils.isEmpty(showMelodyNoteList)) {
            // 绘制
            for (int index = 0; index < showMelodyNoteList.size(); index++) {
                CTMMelodyNote CTMMelodyNote = showMelodyNoteList.get(index);
                //判断是否是大音符
                if (ObjectUtils.isNotEmpty(drawHelper.data.getBigNoteList()) && drawHelper.data.getBigNoteList().contains(CTMMelodyNote.getNote())) {
                    // Notes listed as big notes get the larger spacing added to the animated
                    // radius.
                    drawHelper.radius = drawHelper.animatedValue + DrawMusicContentDrawHelper.largeSpacing;
                } else {
                    drawHelper.radius = drawHelper.animatedValue + DrawMusicContentDrawHelper.smallSpacing;
                }
                // All candidates share the x of the current beat, and candidate i sits on
                // horizontal line i.
                float startX = drawHelper.data.getRhythm().getSingleBeats().get(drawHelper.data.getShowIndex()).getStart() * drawHelper.data.getGridWidth()
                        + drawHelper.data.getBeatsStartPointWidth();
                float startY = index * DrawMusicViewConstant.noteSpacing + DrawMusicViewConstant.originOffset;
                // 绘制所有可见的点，也就是原始的点
                drawHelper.outlinePaint.setColor(DrawMusicUtil.getNoteColor(drawHelper.context, showMelodyNoteList.get(index).getTotalMoodFactor()));
                float radius = drawHelper.radius;
                // The rectangle stored on each candidate is its circle bounds plus padding. Later
                // layers take its centre as the note position.
                CTMMelodyNote.setRectF(new RectF(startX - radius - DrawMusicViewConstant.horizontalPadding, startY - radius - DrawMusicViewConstant.verticalPadding,
                        startX + radius + DrawMusicViewConstant.horizontalPadding, startY + radius + DrawMusicViewConstant.verticalPadding));
                // Tags the candidate with its beat, which the selection check below uses as a list
                // index.
                CTMMelodyNote.setIndex(drawHelper.data.getShowIndex());
                // 选中过直接不绘制
                if (!(ObjectUtils.isEmpty(drawHelper.data.getSelectMelodyNoteList())
                        || drawHelper.data.getSelectMelodyNoteList().size() - 1 < CTMMelodyNote.getIndex()
                        || !drawHelper.data.getSelectMelodyNoteList().get(CTMMelodyNote.getIndex()).getNote().equals(CTMMelodyNote.getNote())
                )) {
                    // A candidate is skipped only when the selection already holds the same note
                    // at this beat. An empty selection, or one shorter than the beat index, lets
                    // every candidate be drawn.
                    continue;
                }
                canvas.drawCircle(startX, startY, drawHelper.radius, drawHelper.outlinePaint);
            }
        }

        // 伴奏模式重新绘制点
        if (viewModel.accompanyInfo.getValue() != null && viewModel.accompanyInfo.getValue()) {
            // In accompany mode the modified notes are redrawn at their stored rectangle centres.
            // They use drawHelper.radius as last set by the candidate loop or an earlier frame.
            List<CTMMelodyNote> noteAddList = drawHelper.data.getShowModifyHorizontalNoteList();
            if (!ObjectUtils.isEmpty(noteAddList)) {
                for (int index = 0; index < noteAddList.size(); index++) {
                    RectF rectF = noteAddList.get(index).getRectF();
                    float centerX = (rectF.left + rectF.right) / 2f;
                    float centerY = (rectF.top + rectF.bottom) / 2f;
                    // 画圆
                    drawHelper.outlinePaint.setColor(DrawMusicUtil.getNoteColor(drawHelper.context, noteAddList.get(index).getTotalMoodFactor()));
                    canvas.drawCircle(centerX, centerY, drawHelper.radius, drawHelper.outlinePaint);
                }
            }
        }

        // 绘制句尾连线
        List<CTMMelodyNote> selectMelodyNoteList = drawHelper.data.getSelectMelodyNoteList();
        // For each finished sentence, a line runs from its last selected note rightwards to the
        // end of the sentence band minus a note radius. It fades from the note colour to white.
        if (!ObjectUtils.isEmpty(selectMelodyNoteList)) {
            CTMMelodyNote CTMMelodyNote = selectMelodyNoteList.get(selectMelodyNoteList.size() - 1);
            for (int index = 0; index < drawHelper.data.getSentenceEndIndexList().size(); index++) {
                int sentenceEnd = drawHelper.data.getSentenceEndIndexList().get(index);
                // 如果这个结束的点在选中数量外部，则不绘制
                if (sentenceEnd <= (CTMMelodyNote.getIndex() + 1)) {
                    // A sentence counts as finished once its end index is at most the last
                    // selected note's beat index plus one; for example, last index 7 draws
                    // sentences ending at 8 or earlier. The location list and the end-index list
                    // are read with the same index.
                    SentenceLocationModel sentenceLocationModel = drawHelper.data.getSentenceLocationList().get(index);
                    // The end index minus one selects the sentence's last note (end 8 selects note
                    // 7), clamped to the last selected note.
                    CTMMelodyNote endNote = selectMelodyNoteList.get(Math.min(drawHelper.data.getSentenceEndIndexList().get(index) - 1, selectMelodyNoteList.size() - 1));

                    RectF rectF = endNote.getRectF();
                    // A note without a rectangle stops all remaining sentence lines.
                    if (rectF == null) {
                        break;
                    }
                    float startX = (rectF.left + rectF.right) / 2f;
                    float startY = (rectF.top + rectF.bottom) / 2f;
                    float endX = sentenceLocationModel.getEnd() - DrawMusicViewConstant.noteRadius;
                    drawHelper.thickFillPaint.setShader(new LinearGradient(startX, startY, endX, startY,
                            DrawMusicUtil.getNoteColor(drawHelper.view.getContext(), endNote.getTotalMoodFactor()),
                            ContextCompat.getColor(drawHelper.view.getContext(), R.color.white),
                            Shader.TileMode.MIRROR));
                    canvas.drawLine(startX, startY, endX, startY, drawHelper.thickFillPaint);
                }
            }
        }

        // 既未改变节奏也未修改打点时，连线数量为选中数量 - 1
        int drawCount = !drawHelper.data.isChangeRhythm() && !drawHelper.data.isModificationPoint() ? drawHelper.data.getSelectMelodyNoteList().size() - 1 : drawHelper.data.getSelectMelodyNoteList().size();
        // 绘制连接线
        for (int lineIndex = 0; lineIndex < drawCount; lineIndex++) {

            // Each curve runs from the previous selected note to this one. When neither the rhythm
            // nor the points changed, the last note is left out of the count; otherwise every note
            // is visited.
            CTMMelodyNote endCTMMelodyNote = drawHelper.data.getSelectMelodyNoteList().get(lineIndex);
            boolean endFlag = true;
            for (int index = 0; index < drawHelper.data.getSentenceEndIndexList().size(); index++) {
                // A note whose beat index equals a sentence end index is the first note of the
                // next sentence, so it gets no incoming curve and the curves break between
                // sentences.
                if (drawHelper.data.getSentenceEndIndexList().get(index) == endCTMMelodyNote.getIndex()) {
                    endFlag = false;
                    break;
                }
            }
            // Index 0 has no predecessor to connect from.
            if (lineIndex < 1 || !endFlag) {
                continue;
            }
            CTMMelodyNote startCTMMelodyNote = drawHelper.data.getSelectMelodyNoteList().get(lineIndex - 1);

            // One missing rectangle ends curve drawing for the rest of the list.
            if (startCTMMelodyNote == null || endCTMMelodyNote == null || startCTMMelodyNote.getRectF() == null || endCTMMelodyNote.getRectF() == null) {
                break;
            }

            // 注：这里endCTMMelodyNote是下一个note
            final float startX = (startCTMMelodyNote.getRectF().left + startCTMMelodyNote.getRectF().right) / 2f;
            final float startY = (startCTMMelodyNote.getRectF().top + startCTMMelodyNote.getRectF().bottom) / 2f;
            final float endX = (endCTMMelodyNote.getRectF().left + endCTMMelodyNote.getRectF().right) / 2f;
            final float endY = (endCTMMelodyNote.getRectF().top + endCTMMelodyNote.getRectF().bottom) / 2f;
            float deltaPos = endX - startX;
            drawHelper.linePath.reset();
            // 起始点
            drawHelper.linePath.moveTo(startX, startY);
            // Control points at two thirds and one third of the horizontal distance, held at the
            // start y and the end y, make the curve leave and arrive horizontally. The gradient
            // runs from the start note's colour to the end note's colour.
            drawHelper.linePath.cubicTo(startX + deltaPos * 2 / 3f, startY, startX + deltaPos / 3f, endY, endX, endY);
            drawHelper.thickStrokePaint.setShader(new LinearGradient(startX, startY, endX, endY,
                    DrawMusicUtil.getNoteColor(drawHelper.view.getContext(), startCTMMelodyNote.getTotalMoodFactor()),
                    DrawMusicUtil.getNoteColor(drawHelper.view.getContext(), endCTMMelodyNote.getTotalMoodFactor()),
                    Shader.TileMode.MIRROR));
            canvas.drawPath(drawHelper.linePath, drawHelper.thickStrokePaint);
        }

        // 未修改打点时，绘制路径片段
        if (!drawHelper.data.isChangeRhythm() && !drawHelper.data.isModificationPoint()) {
            // The wave path is rebuilt every frame as the segment of pathMeasure from 0 to
            // waveProgress, so the visible length follows waveProgress.
            drawHelper.wavePath.reset();
            drawHelper.wavePath.lineTo(0, 0);
            drawHelper.pathMeasure.getSegment(0, drawHelper.waveProgress, drawHelper.wavePath, true);
            canvas.drawPath(drawHelper.wavePath, drawHelper.lineStrokePaint);
        }

        // 绘制选中的点
        if (viewModel.lyricText.getValue() != null && viewModel.lyricText.getValue()) {
            // With the lyricText flag, each selected note becomes a coloured disc with a
            // background-coloured rim and a short bar across it, sized by animatedValue. Otherwise
            // it is a plain disc of circleRadius. Both branches expect every selected note to have
            // a rectangle.
            for (int index = 0; index < drawHelper.data.getSelectMelodyNoteList().size(); index++) {
                CTMMelodyNote CTMMelodyNote = drawHelper.data.getSelectMelodyNoteList().get(index);
                RectF rectF = CTMMelodyNote.getRectF();
                float centerX = (rectF.left + rectF.right) / 2f;
                float centerY = (rectF.top + rectF.bottom) / 2f;
                // 画背景
                drawHelper.selectPaint.setColor(ContextCompat.getColor(drawHelper.context, R.color.background));
                // The background disc is 1 dp larger than the coloured disc drawn over it, which
                // leaves a thin outline.
                canvas.drawCircle(centerX, centerY, drawHelper.animatedValue + UiUtil.dpToPx(6), drawHelper.selectPaint);
                drawHelper.selectPaint.setColor(DrawMusicUtil.getNoteColor(drawHelper.view.getContext(), CTMMelodyNote.getTotalMoodFactor()));
                canvas.drawCircle(centerX, centerY, drawHelper.animatedValue + UiUtil.dpToPx(5), drawHelper.selectPaint);
                // 画中间横线
                drawHelper.selectPaint.setColor(ContextCompat.getColor(drawHelper.context, R.color.background));
                drawHelper.selectPaint.setStrokeWidth(UiUtil.dpToPx(1));
                // The bar is 4 dp plus twice animatedValue wide, centred on the note.
                float startXStar = centerX - UiUtil.dpToPx(2) - drawHelper.animatedValue;
                float endXStar = centerX + UiUtil.dpToPx(2) + drawHelper.animatedValue;
                canvas.drawLine(startXStar, centerY, endXStar, centerY, drawHelper.selectPaint);
            }
        } else {
            for (int index = 0; index < drawHelper.data.getSelectMelodyNoteList().size(); index++) {
                CTMMelodyNote CTMMelodyNote = drawHelper.data.getSelectMelodyNoteList().get(index);
                RectF rectF = CTMMelodyNote.getRectF();
                float centerX = (rectF.left + rectF.right) / 2f;
                float centerY = (rectF.top + rectF.bottom) / 2f;
                drawHelper.highlightPaint.setColor(DrawMusicUtil.getNoteColor(drawHelper.view.getContext(), CTMMelodyNote.getTotalMoodFactor()));
                canvas.drawCircle(centerX, centerY, drawHelper.circleRadius, drawHelper.highlightPaint);
            }
        }

        // 绘制添加点
        if (viewModel.selectedInstrument.getValue() != null && viewModel.selectedInstrument.getValue()) {
            // halfWidth is the content x at the middle of the visible area: scrollX 400 with a
            // display width of 1000 gives 900. The data picks its add points from this position.
            int halfWidth = drawHelper.view.getScrollX() + drawHelper.data.getViewDisplayWidth() / 2;
            List<CTMMelodyNote> noteAddList = drawHelper.data.getShowAddHorizontalNoteList(halfWidth);
            if (!ObjectUtils.isEmpty(noteAddList)) {
                for (int index = 0; index < noteAddList.size(); index++) {
                    RectF rectF = noteAddList.get(index).getRectF();
                    float centerX = (rectF.left + rectF.right) / 2f;
                    float centerY = (rectF.top + rectF.bottom) / 2f;
                    // 画边框和加号
                    canvas.drawCircle(centerX, centerY, drawHelper.animatedValue + DrawMusicViewConstant.noteRadius, drawHelper.borderPaint);
                    canvas.drawLine(centerX - UiUtil.dpToPx(3), centerY, centerX + UiUtil.dpToPx(3), centerY, drawHelper.borderPaint);
                    canvas.drawLine(centerX, centerY - UiUtil.dpToPx(3), centerX, centerY + UiUtil.dpToPx(3), drawHelper.borderPaint);
                }
            }
        }

        // 播放选中
        if (viewModel.playerHelper.audioPlayer.isRunning()) {
            // While audio plays, the current play index must fall within the selection. Out of
            // range ends onDraw early; this is the last layer, so nothing else is skipped.
            if (drawHelper.data.getCurPlayIndex() > drawHelper.data.getSelectMelodyNoteList().size() - 1 || drawHelper.data.getCurPlayIndex() < 0) {
                return;
            }
            CTMMelodyNote CTMMelodyNote = drawHelper.data.getSelectMelodyNoteList().get(drawHelper.data.getCurPlayIndex());
            RectF rect = CTMMelodyNote.getRectF();
            float centerX = (rect.left + rect.right) / 2f;
            float centerY = (rect.top + rect.bottom) / 2f;
            drawHelper.highlightPaint.setColor(DrawMusicUtil.getNoteColor(drawHelper.context, CTMMelodyNote.getTotalMoodFactor()));
            // The playing note gets an extra circle of the play-select radius over its normal dot.
            canvas.drawCircle(centerX, centerY, drawHelper.data.getPlaySelectCircleRadius(), drawHelper.highlightPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // All touches are consumed. Touches before the first content data has created
        // gestureHelper are ignored.
        if (gestureHelper != null) {
            gestureHelper.handleTouchEvent(event);
        }
        return true;
    }

    /**
     * Callbacks for scrolling and note selection. Within this class only onScrollProgress is
     * invoked.
     */
    public interface OnDrawMusicContentViewScrollListener {
        void onScrollStart();

        /**
         * horizontalPercent is scrollX over the scrollable width, so it can leave 0 to 1 during
         * overscroll. The two ints are raw scroll offsets in pixels.
         */
        void onScrollProgress(float horizontalPercent, int curHorizontalPX, int curVerticalPX);

        void onNoteSelected(int beatIndex, boolean isRelease);

        void onIndexChanged(int beatIndex);
    }
}
