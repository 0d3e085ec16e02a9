/*
 * Shows timed lyric rows in a vertical scroll view and keeps the row playing at a given time
 * centred and highlighted. init turns the object's lyric and timing into LyricRow entries and
 * builds one TextView per row. updateProgress, showPreviewTime and finishSeek all go through
 * scrollToTime, which picks the last started row (indexOfTime), recolours the rows and scrolls
 * that row's centre to the view's centre. The touch and scroll listeners share the flags
 * isTouching, isDragged, snapPending and isAutoScrolling with these methods. While the user
 * touches or a snap is pending, playback updates are ignored; during a drag, onScrollYChanged
 * previews the start time of the row nearest the centre.
 */
package com.galnelio.createmusic.aiflaws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.aiflaws.model.AiFlawsModelsKt;
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject;
import com.galnelio.createmusic.common.model.LyricScrollModel;
import com.galnelio.createmusic.databinding.ViewAiFlawsLyricsBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Timed lyrics of the marked song, one row per line, kept centred on the playing line. Dragging
 * the lyrics snaps to the row nearest the centre (AiFlawsLyricsSnapRunnable) and seeks to its
 * start (onSeek); the mark button calls onRemindClick.
 */
public class AiFlawsLyricsView extends FrameLayout {
    public final ViewAiFlawsLyricsBinding binding;
    /**
     * Shares its class with autoScrollEndRunnable; the second argument tells them apart (0 here, 1
     * there).
     */
    public final AiFlawsLyricsSnapRunnable snapRunnable = new AiFlawsLyricsSnapRunnable(this, 0);
    /** Ends an automatic scroll once it has had time to settle. */
    public final AiFlawsLyricsSnapRunnable autoScrollEndRunnable = new AiFlawsLyricsSnapRunnable(this, 1);
    /**
     * rows and rowViews are filled together in init and stay index-aligned, and getRowCenter and
     * onScrollYChanged rely on rowViews.get(i) showing rows.get(i).
     */
    public final List<LyricRow> rows = new ArrayList<>();
    public final List<TextView> rowViews = new ArrayList<>();
    public final int touchSlop;
    public boolean isAutoScrolling;
    public boolean snapPending;
    public boolean isTouching;
    public boolean isDragged;
    public float downY;
    /**
     * -1 means no row is chosen yet; scrollToTime skips any row equal to it, which is why init
     * resets it for a new song.
     */
    public int selectedIndex = -1;
    public Function1<Long, Unit> onSeek;
    public Function0<Unit> onRemindClick;

    public AiFlawsLyricsView(Context context) {
        this(context, null);
    }

    public AiFlawsLyricsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewAiFlawsLyricsBinding.inflate(LayoutInflater.from(context), this, true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        binding.scrollView.setOnTouchListener(new AiFlawsLyricsTouchListener(this));
        binding.scrollView.setOnScrollChangeListener(new AiFlawsLyricsScrollListener(this));
        binding.textMark.setOnClickListener(new AiFlawsViewClickListener(this, 0));
    }

    /** One lyric line and its start in milliseconds (null when the line has no timing). */
    public static class LyricRow {
        public final String text;
        public final Long startTime;

        public LyricRow(String text, Long startTime) {
            this.text = text;
            this.startTime = startTime;
        }
    }

    public void setOnLyricSeek(Function1<Long, Unit> onSeek) {
        this.onSeek = onSeek;
    }

    public void setOnMarkClick(Function0<Unit> onRemindClick) {
        this.onRemindClick = onRemindClick;
    }

    /** Builds the rows from the object's lyric text and its timing data. */
    public void init(AiFlawsObject obj) {
        rows.clear();
        rowViews.clear();
        binding.lyricContainer.removeAllViews();
        // Start times are kept only when timing data exists; otherwise every startTime is null,
        // indexOfTime returns -1 and playback never moves the lyrics.
        boolean timed = obj.getLyricData() != null && !obj.getLyricData().isEmpty();
        for (LyricScrollModel model : LyricScrollModel.getLyrics(obj.getLyric(), obj.getLyricData())) {
            rows.add(new LyricRow(model.getText(), timed ? model.getStartTime() : null));
        }
        for (LyricRow row : rows) {
            AppCompatTextView textView = new AppCompatTextView(getContext());
            textView.setText(row.text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            textView.setGravity(android.view.Gravity.CENTER);
            // 8dp in pixels, e.g. 16 px at density 2.0.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            textView.setPadding(0, padding, 0, padding);
            rowViews.add(textView);
            binding.lyricContainer.addView(textView, new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Row 0 is only coloured here while selectedIndex stays -1, so a later scrollToTime that
        // lands on row 0 still scrolls to it.
        selectedIndex = -1;
        setSelectedRow(0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half a view of blank space above and below lets the first and last rows reach the centre.
        binding.lyricContainer.setPadding(0, h / 2, 0, h / 2);
    }

    /** Playback progress: follows the playing line unless the user is touching the lyrics. */
    public void updateProgress(long timeMs, boolean smooth) {
        // Ignored while the user touches the lyrics or a snap is pending, so playback does not
        // pull the list away from the user's position.
        if (isTouching || snapPending) {
            return;
        }
        scrollToTime(timeMs, smooth);
    }

    public void scrollToTime(long timeMs, boolean smooth) {
        int index = indexOfTime(timeMs);
        // Nothing to recolour or scroll when no timed row has been reached yet (-1) or the row is
        // already selected.
        if (index < 0 || index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        setSelectedRow(index);
        scrollToRow(index, smooth);
    }

    /** While the seek bar is dragged: shows the target time and the line playing there. */
    public void showPreviewTime(long timeMs) {
        binding.textPreviewTime.setVisibility(View.VISIBLE);
        binding.textPreviewTime.setText(AiFlawsModelsKt.aiFlawsTimeText(timeMs));
        scrollToTime(timeMs, false);
    }

    /** The seek has been applied: hides the preview time and settles on the line at timeMs. */
    public void finishSeek(long timeMs) {
        binding.textPreviewTime.setVisibility(View.GONE);
        scrollToTime(timeMs, true);
    }

    /** Called on every scroll change; while dragging, the time of the centred row is previewed. */
    public void onScrollYChanged(int scrollY) {
        if (!isDragged || rows.isEmpty()) {
            return;
        }
        // The content coordinate at the middle of the viewport; e.g. scrollY 400 in a 600-px-high
        // scroll view gives 700.
        int center = scrollY + getCenterOffset();
        int nearest = 0;
        // Linear search for the row whose centre is closest; on a tie the earlier row wins because
        // the comparison is strict.
        for (int i = 1; i < rowViews.size(); i++) {
            if (Math.abs(getRowCenter(i) - center) < Math.abs(getRowCenter(nearest) - center)) {
                nearest = i;
            }
        }
        Long startTime = rows.get(nearest).startTime;
        // An untimed row leaves the previous preview text unchanged.
        if (startTime != null) {
            binding.textPreviewTime.setVisibility(View.VISIBLE);
            binding.textPreviewTime.setText(AiFlawsModelsKt.aiFlawsTimeText(startTime));
        }
    }

    public int getCenterOffset() {
        return binding.scrollView.getHeight() / 2;
    }

    /** Centre of row index in the scroll content's coordinates. */
    public int getRowCenter(int index) {
        TextView row = rowViews.get(index);
        // Row tops are relative to lyricContainer and already include its half-height top padding,
        // so the container's own top is added to reach scroll content coordinates.
        return binding.lyricContainer.getTop() + row.getTop() + row.getHeight() / 2;
    }

    public void setSelectedRow(int index) {
        for (int i = 0; i < rowViews.size(); i++) {
            // Opaque white for the selected row and white at 0x66 alpha (about 40%) for the rest.
            rowViews.get(i).setTextColor(i == index ? 0xFFFFFFFF : 0x66FFFFFF);
        }
    }

    public void scrollToRow(int index, boolean smooth) {
        if (index < 0 || index >= rowViews.size()) {
            return;
        }
        // Scrolls the row centre to the viewport centre; e.g. a row centred at 1000 in a 600-px
        // view gives target 700. Rows within half a view of the top clamp to 0.
        int target = Math.max(0, getRowCenter(index) - getCenterOffset());
        // Marks the scroll as made by code; the end runnable is removed and re-posted on every
        // call, so it runs 300 ms after the last one.
        isAutoScrolling = true;
        if (smooth) {
            binding.scrollView.smoothScrollTo(0, target);
        } else {
            binding.scrollView.scrollTo(0, target);
        }
        binding.scrollView.removeCallbacks(autoScrollEndRunnable);
        binding.scrollView.postDelayed(autoScrollEndRunnable, 300L);
        binding.textPreviewTime.setVisibility(isDragged ? View.VISIBLE : View.GONE);
    }

    /** Last row starting at or before timeMs; -1 when no row is timed. */
    private int indexOfTime(long timeMs) {
        // Scans every row instead of stopping early, so the last match wins; e.g. starts 0, 5000
        // and 9000 with timeMs 6000 give 1, and times before the first start give -1.
        int index = -1;
        for (int i = 0; i < rows.size(); i++) {
            Long start = rows.get(i).startTime;
            if (start != null && start <= timeMs) {
                index = i;
            }
        }
        return index;
    }
}
