/*
 * Draws a horizontal overview strip for a drawn melody and lets the user scrub playback by
 * dragging across it. When the shared view model publishes content data, the view caches the beat
 * timestamps, the duration and the sentence end indexes, and builds five time labels. onDraw then
 * paints, in order, the background band, the scaled note dots and their connecting curves, the
 * beat ticks with their start and end icons, the progress bar at scrollX, and the labels. Touch
 * handling pauses the player on down, moves scrollX while dragging and seeks on release. A boolean
 * from the view model's titleText drives an animator that sweeps scrollX to the right edge.
 */
package com.galnelio.createmusic.song.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.song.helper.DrawMusicPlayerHelper;
import com.galnelio.createmusic.song.helper.DrawMusicUtil;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.CTMMusicUtil;
import com.galnelio.createmusic.utils.DateUtils;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class DrawMusicIndicatorView extends View {
    public DrawMusicContentData contentData;
    /**
     * Beat timestamps in milliseconds, read back as long and divided by durationMs to place each
     * tick.
     */
    public ArrayList markTimes;
    public long durationMs;
    public final Paint fillPaint;
    public final Rect backgroundRect;
    public final Paint progressPaint;
    public final Rect progressRect;
    /**
     * Left edge of the progress bar in pixels. It is kept between 0 and the width minus the bar's
     * stroke width, so the whole bar stays visible.
     */
    public int scrollX = 0;
    public OnDrawMusicIndicatorScrollListener scrollListener;
    public final GestureDetector gestureDetector;
    public final Paint timeTextPaint;
    /**
     * Labels rebuilt on each contentData update. Each holds its text and its draw position.
     */
    public final ArrayList<TimeModel> timeModels = new ArrayList<>();
    public final Paint tickPaint;
    public final Paint numberPaint;
    /**
     * Measured from tickPaint's font metrics, which have default text size, and added below the
     * tick numbers' baseline offset.
     */
    public final float textHeight;
    public final Paint notePaint;
    public List sentenceEndIndexes;
    public final Paint connectPaint;
    /**
     * Remembers whether audio was running at touch down, so that release resumes playback only in
     * that case.
     */
    public boolean wasPlaying;
    public final Bitmap startBitmap;
    public final Bitmap endBitmap;
    public DrawMusicPlayerHelper playerHelper;
    public DrawMusicViewModel viewModel;
    public ValueAnimator animator;

    public DrawMusicIndicatorView(Context context) {
        this(context, null);
    }

    public DrawMusicIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawMusicIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            // Edit mode has no activity-backed ViewModelStoreOwner, so the view model and every
            // observer below are skipped there. The cast assumes the view's context is that owner.
            viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(DrawMusicViewModel.class);
        }
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Pausing on touch down stops playback from moving the bar while the user drags
                // it.
                playerHelper.paused = true;
                scrollX = (int) e.getX();
                if (playerHelper.audioPlayer.isRunning()) {
                    wasPlaying = true;
                    playerHelper.pause();
                } else {
                    wasPlaying = false;
                }
                if (scrollListener != null) {
                    // The listener gets a 0..1 fraction of the track. For example, with width 402
                    // and stroke 2 the track is 400, so scrollX 100 reports 0.25.
                    scrollListener.onPositionChanged(scrollX / (getWidth() - progressPaint.getStrokeWidth()));
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the old x minus the new x, so subtracting it moves the bar with the
                // finger.
                scrollX -= distanceX;
                if (scrollX <= 0) {
                    scrollX = 0;
                }
                if (scrollX >= getWidth() - progressPaint.getStrokeWidth()) {
                    scrollX = (int) (getWidth() - progressPaint.getStrokeWidth());
                }
                if (scrollListener != null) {
                    scrollListener.onPositionChanged(scrollX / (getWidth() - progressPaint.getStrokeWidth()));
                }
                invalidate();
                return true;
            }
        });
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_indicator_background));
        backgroundRect = new Rect();

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_indicator_progress));
        progressPaint.setStrokeWidth(ResourceUtils.getDimension(getContext(), R.dimen.dp_2));
        progressRect = new Rect();

        timeTextPaint = new Paint();
        timeTextPaint.setStyle(Paint.Style.FILL);
        timeTextPaint.setAntiAlias(true);
        timeTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_indicator_text));
        timeTextPaint.setTextSize(ResourceUtils.getDimension(getContext(), R.dimen.sp_13));
        timeTextPaint.setTextAlign(Paint.Align.CENTER);

        tickPaint = new Paint();
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_indicator_tick));
        tickPaint.setStrokeWidth(ResourceUtils.getDimension(getContext(), R.dimen.dp_1));

        numberPaint = new Paint();
        numberPaint.setStyle(Paint.Style.FILL);
        numberPaint.setAntiAlias(true);
        numberPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_indicator_text));
        numberPaint.setTextSize(ResourceUtils.getDimension(getContext(), R.dimen.sp_13));
        numberPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics speedPaintFontMetrics = tickPaint.getFontMetrics();
        textHeight = (speedPaintFontMetrics.bottom - speedPaintFontMetrics.top);

        notePaint = new Paint();
        notePaint.setStyle(Paint.Style.FILL);
        notePaint.setAntiAlias(true);

        connectPaint = new Paint();
        connectPaint.setStyle(Paint.Style.STROKE);
        connectPaint.setAntiAlias(true);
        connectPaint.setStrokeWidth(ResourceUtils.getDimension(getContext(), R.dimen.dp_1));

        // Icons drawn left of the first beat tick and right of the last one.
        startBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_draw_music_sentence_round_start);
        endBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_draw_music_sentence_round_end);

        if (isInEditMode()) {
            return;
        }
        viewModel.contentData.observe((LifecycleOwner) getContext(), contentData -> {
            this.contentData = contentData;
            this.playerHelper = viewModel.playerHelper;
            // Everything below uses getWidth() at the moment data arrives. If the view has no size
            // yet, the label positions come out at zero-based spacing.
            markTimes = CTMMusicUtil.getBeatTimestamps(contentData.getRhythm(), contentData.getAccompany());
            durationMs = (long) (contentData.getAccompany().getDuration() * 1000);
            sentenceEndIndexes = contentData.getSentenceEndIndexList();
            Rect textBounds = new Rect();
            timeTextPaint.getTextBounds("00:00", 0, 4, textBounds);
            long timeMs = 0;
            float itemTextHeight = (textBounds.bottom - textBounds.top);
            float itemTextWidth = (textBounds.right - textBounds.left);
            // Seconds per quarter of the track. For example, 100 s gives 25, so the labels read
            // 00:00, 00:25, 00:50, 01:15 and 01:40.
            int itemLoop = (int) (contentData.getAccompany().getDuration() / 4f);
            // With width 400 the three middle labels sit at x 100, 200 and 300. Text is
            // centre-aligned, so these are the labels' centres.
            float itemWidth = getWidth() / 4f;
            timeModels.clear();
            // The first label's x is the text width and its y is the text height, which keeps the
            // centred text inside the left and top edges.
            timeModels.add(new TimeModel(DateUtils.format(timeMs, "mm:ss"), itemTextWidth, itemTextHeight));
            float x = 0;
            int ms = 0;
            for (int i = 0; i < 3; i++) {
                ms += itemLoop;
                x += itemWidth;
                timeMs = ms * 1000L;
                timeModels.add(new TimeModel(DateUtils.format(timeMs, "mm:ss"), x, textBounds.bottom - textBounds.top));
            }
            timeMs = (long) (contentData.getAccompany().getDuration() * 1000f);
            // The end label is placed one text width in from the right edge, using the full
            // duration in ms.
            timeModels.add(new TimeModel(DateUtils.format(timeMs, "mm:ss"), getWidth() - itemTextWidth, itemTextHeight));

            invalidate();
        });
        viewModel.titleText.observe((LifecycleOwner) getContext(), isPlaying -> {
            if (isPlaying) {
                long progress = playerHelper.getCurrentPosition();
                long duration = playerHelper.audioPlayer.drawDuration;
                // Animates from the current pixel position to the track end. For example, with
                // progress 15000 ms, drawDuration 60000 ms and a 400 px track, it runs from 100 to
                // 400 over 45000 ms.
                animator = ValueAnimator.ofInt(
                        (int) ((getWidth() - progressPaint.getStrokeWidth()) * ((float) progress / duration)),
                        (int) (getWidth() - progressPaint.getStrokeWidth()));
                animator.setDuration(duration - progress);
                // A linear interpolator keeps pixels proportional to elapsed time, matching the
                // playback position.
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                animator.addUpdateListener(animation -> {
                    int value = (int) animation.getAnimatedValue();
                    scrollX = value;
                    invalidate();
                });
            } else {
                // Pausing rather than cancelling leaves scrollX where playback stopped. The next
                // true value builds a new animator from the player's position.
                if (animator != null) {
                    animator.pause();
                }
            }
        });
        viewModel.errorMessage.observe((LifecycleOwner) getContext(), isError -> {
            if (isError) {
                // Returns the bar to the start of the track.
                scrollX = 0;
                invalidate();
            }
        });
        viewModel.selectedRhythm.observe((LifecycleOwner) getContext(), isSelected -> {
            if(isSelected) {
                invalidate();
            }
        });
    }

    public final void drawBackground(Canvas canvas) {
        backgroundRect.left = 0;
        // The band is inset 8 dp top and bottom. drawNotes maps note heights into this same band
        // using backgroundRect.top.
        backgroundRect.top = (int) ResourceUtils.getDimension(getContext(), R.dimen.dp_8);
        backgroundRect.right = getWidth();
        backgroundRect.bottom = (int) (getHeight() - ResourceUtils.getDimension(getContext(), R.dimen.dp_8));
        canvas.drawRect(backgroundRect, fillPaint);
    }

    public final void drawNotes(Canvas canvas) {
        if (ObjectUtils.isEmpty(contentData.getSelectMelodyNoteList())) {
            return;
        }
        // The horizontal span excludes one display width, and each x below is shifted left by half
        // a display width. For example, with content width 2000 and display 400 the span is 1600,
        // so a note left of 600 maps to (600 − 200) / 1600 = 0.25 of this view's width.
        int viewWidth = contentData.getViewWidth() - contentData.getViewDisplayWidth();
        int viewHeight = contentData.getViewHeight();
        // Available height is the view height minus the two 8 dp insets. Content y is scaled by
        // viewHeight into it.
        int height = getHeight() - (int) (ResourceUtils.getDimension(getContext(), R.dimen.dp_8) * 2);
        int width = getWidth();

        for (int i = 0; i < contentData.getSelectMelodyNoteList().size(); i++) {
            CTMMelodyNote note = contentData.getSelectMelodyNoteList().get(i);
            notePaint.setColor(DrawMusicUtil.getNoteColor(getContext(), note.getTotalMoodFactor()));
            RectF rectF = note.getRectF();
            float left = rectF.left - contentData.getViewDisplayWidth() / 2f;
            float top = rectF.top;
            float right = rectF.right - contentData.getViewDisplayWidth() / 2f;
            float bottom = rectF.bottom;
            RectF rectF1 = new RectF(left / viewWidth * width, top / viewHeight * height + backgroundRect.top,
                    right / viewWidth * width, bottom / viewHeight * height + backgroundRect.top);
            // Each note is a fixed 6 dp circle at the centre of its scaled rectangle, whatever the
            // rectangle's size.
            canvas.drawCircle((rectF1.left + rectF1.right) / 2, (rectF1.top + rectF1.bottom) / 2, ResourceUtils.getDimension(getContext(), R.dimen.dp_6), notePaint);
            boolean notContain = true;
            // A note whose index appears in sentenceEndIndexes is not joined to the note before
            // it.
            for (int j = 0; j < sentenceEndIndexes.size(); j++) {
                if (((Integer) sentenceEndIndexes.get(j)) == note.getIndex()) {
                    notContain = false;
                    break;
                }
            }
            // The first note has no predecessor, so curves start from index 1. The previous note's
            // rectangle is scaled the same way as the current one.
            if (i >= 1 && notContain) {
                CTMMelodyNote preNote = contentData.getSelectMelodyNoteList().get(i - 1);
                RectF preRectF = preNote.getRectF();
                float preLeft = (preRectF.left - contentData.getViewDisplayWidth() / 2f) / viewWidth;
                float preTop = preRectF.top / viewHeight;
                float preRight = (preRectF.right - contentData.getViewDisplayWidth() / 2f) / viewWidth;
                float preBottom = preRectF.bottom / viewHeight;
                RectF rectF2 = new RectF(preLeft * width, preTop * height + backgroundRect.top,
                        preRight * width, preBottom * height + backgroundRect.top);
                float preCenterX = (rectF2.left + rectF2.right) / 2;
                float preCenterY = (rectF2.top + rectF2.bottom) / 2;
                float currentCenterX = (rectF1.left + rectF1.right) / 2;
                float currentCenterY = (rectF1.top + rectF1.bottom) / 2;
                float distance = currentCenterX - preCenterX;
                Path bezierPath = new Path();
                bezierPath.moveTo(preCenterX, preCenterY);
                // Both control points lie between the two centres. The first keeps the previous
                // note's y and the second the current note's y, giving an S-shaped curve.
                float c1x = preCenterX + 2 * distance / 3;
                float c1y = preCenterY;
                float c2x = preCenterX + distance / 3;
                float c2y = currentCenterY;
                bezierPath.cubicTo(c1x, c1y, c2x, c2y, currentCenterX, currentCenterY);
                // The gradient runs along the straight line between centres, from the previous
                // note's mood colour to the current one's.
                Shader connectLineColor = new LinearGradient(preCenterX, preCenterY, currentCenterX, currentCenterY,
                        DrawMusicUtil.getNoteColor(getContext(), preNote.getTotalMoodFactor()),
                        DrawMusicUtil.getNoteColor(getContext(), note.getTotalMoodFactor()),
                        Shader.TileMode.MIRROR);
                connectPaint.setShader(connectLineColor);
                canvas.drawPath(bezierPath, connectPaint);
            }
        }
    }

    public final void drawTimeMarkers(Canvas canvas) {
        // 游标
        for (int i = 0; i < markTimes.size(); i++) {
            // Tick position is the timestamp's share of the accompaniment duration. For example,
            // 30000 ms of 120000 ms puts the tick at a quarter of the width.
            float ratio = (float) ((long) markTimes.get(i)) / durationMs;
            float atX = getWidth() * ratio;
            // The line is shifted left by one stroke width.
            canvas.drawLine(atX - tickPaint.getStrokeWidth(), 0, atX - tickPaint.getStrokeWidth(), getWidth(), tickPaint);
            if (i == 0) {
                // Centres the start icon horizontally between x 0 and the first tick, and
                // vertically in the view.
                canvas.drawBitmap(startBitmap,
                        (atX - startBitmap.getWidth())/2,
                        (getHeight() - startBitmap.getHeight())/2,
                        null);
            }
            if (i == markTimes.size() - 1) {
                // Centres the end icon between the last tick and the right edge.
                canvas.drawBitmap(endBitmap,
                        (getWidth() - atX - endBitmap.getWidth())/2 + atX,
                        (getHeight() - endBitmap.getHeight())/2,
                        null);
            }
            // 游标下小数字
            if (i < markTimes.size() - 1) {
                canvas.drawText(String.valueOf(i + 1),
                        getWidth() * ratio,
                        getHeight() - ResourceUtils.getDimension(getContext(), R.dimen.dp_10) + textHeight,
                        numberPaint);
            }

        }


    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the first contentData arrives, because every draw step reads
        // fields set by that observer.
        if (contentData == null) {
            return;
        }
        // Any exception from these steps is caught and printed, so a drawing failure leaves a
        // partial frame instead of propagating out of onDraw.
        try {
            drawBackground(canvas);
            drawNotes(canvas);
            drawTimeMarkers(canvas);
            // 进度标
            progressRect.set(scrollX,
                    (int) ResourceUtils.getDimension(getContext(), R.dimen.dp_3),
                    (int) (scrollX + progressPaint.getStrokeWidth()),
                    (int) (getHeight() - ResourceUtils.getDimension(getContext(), R.dimen.dp_3)));
            canvas.drawRect(progressRect, progressPaint);
            // 时间标志
            for (int i = 0; i < timeModels.size(); i++) {
                canvas.drawText(timeModels.get(i).labelText, timeModels.get(i).labelX, timeModels.get(i).labelY, timeTextPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Release is handled before the gesture detector sees the event. The final scrollX becomes
        // a fraction, for example 0.25 of a 120 s accompaniment seeks to 30000 ms.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Clearing the flag set in onDown lets the player run again after the seek.
            playerHelper.paused = false;
            float progress = scrollX / (getWidth() - progressPaint.getStrokeWidth());
            long ms = (long) (contentData.getAccompany().getDuration() * 1000 * progress);
            viewModel.playerHelper.seekTo(ms);
            if (wasPlaying) {
                playerHelper.play();
            }
        }
        // The detector's onDown returns true, so this view keeps receiving the rest of the
        // gesture.
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnViewScrollListener(OnDrawMusicIndicatorScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Receives the bar position as a fraction of the track during touch down and drag.
     */
    public interface OnDrawMusicIndicatorScrollListener {
        void onPositionChanged(float percent);
    }

    /**
     * One time label: its text and the x and y it is drawn at with timeTextPaint.
     */
    public static class TimeModel {
        public final String labelText;
        public final float labelX;
        public final float labelY;

        public TimeModel(String labelText, float labelX, float labelY) {
            this.labelText = labelText;
            this.labelX = labelX;
            this.labelY = labelY;
        }
    }
}
