/*
 * A horizontal recording timeline that draws a background, beat or intro/outro markers, optional
 * named segments, per-harmony waveform bars and a draggable playhead with a shaded played region.
 * setViewModel must be called before the view draws or handles touch, because it loads the
 * project, computes beatTimes and builds the waveform slots through resetPcmLines. Dragging goes
 * from onDown (pause and jump), through onScroll (move and clamp), to ACTION_UP in onTouchEvent
 * (seek and maybe resume). While no drag is in progress, setCurTime moves the playhead from
 * playback. updatePcmData and updatePcmAt fill slots that onDraw later renders.
 */
package com.galnelio.createmusic.record.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.audio.AudioEngine;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.record.WorkProject;
import com.galnelio.createmusic.record.model.HarmonyBean;
import com.galnelio.createmusic.record.viewmodel.RecordingViewModel;
import com.galnelio.createmusic.utils.CTMMusicUtil;
import com.galnelio.createmusic.utils.ResourceUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordingIndicatorView extends View {

    private Paint backgroundPaint, beatLinePaint, shadePaint, indicatorPaint, waveformPaint, segmentTextPaint;
    private Rect indicatorRect, shadeRect, backgroundRect;

    /**
     * Left edge of the playhead bar in pixels; written by touch handling and setCurTime and read
     * by drawing, updatePcmAt and the position-to-time conversions.
     */
    private int indicatorX = 0;
    /**
     * True from onDown until ACTION_UP; while set, setCurTime ignores playback positions so the
     * playhead follows the finger.
     */
    private boolean userScrolling = false;

    private WorkProject workProject;
    private RecordingViewModel viewModel;
    /**
     * Outer index is the harmony index (five lists built by resetPcmLines), inner index is the
     * slot number along the timeline.
     */
    private final List<List<PcmLineModel>> pcmLines = new ArrayList<>();
    /**
     * Marker times in milliseconds, drawn as vertical lines scaled against durationMs.
     */
    private List<Long> beatTimes;
    private long durationMs;

    private GestureDetector gestureDetector;
    private OnIndicatorScrollListener scrollListener;
    private boolean showIndicatorContent = true;
    private Bitmap introBitmap, outroBitmap;
    private AudioEngine audioEngine;
    private boolean wasPlaying = false; // 记录滑动前的播放状态
    private float textBaseline;

    public RecordingIndicatorView(Context context) {
        this(context, null);
    }

    public RecordingIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
        initGestureDetector();
    }
    /**
     * Builds beatTimes from the utility for normal songs; otherwise it keeps only two markers, the
     * end of the intro and the start of the outro. Example: bpm 120 gives 500 ms per beat, so
     * intro 4 gives 2000, and duration 30 s with outro 2 gives 30000 - 1000 = 29000.
     */
    private void setWorkProject(WorkProject workProject) {
        this.workProject = workProject;
        if(workProject.getSong().isNormal()){
            beatTimes = CTMMusicUtil.getBeatTimes(workProject.getSong().getRhythm(), workProject.getSong().getAccompany());
        }else{
            beatTimes = new ArrayList<>();
            AccompanyModel accompanyModel = workProject.getSong().getAccompany();
            // 一拍的时长（毫秒）
            float oneSec = (long) (60f / accompanyModel.getBpm() * 1000);
            long introTime = (long) (accompanyModel.getIntro() * oneSec);
            long outroTime = (long) (accompanyModel.getDuration() * 1000 - oneSec * accompanyModel.getOutro());
            beatTimes.add(introTime);
            beatTimes.add(outroTime);
            for (int i = 0; i < beatTimes.size(); i++) {
                new StringBuilder().append( beatTimes.get(i)).append("");
            }
        }
        // Must run before resetPcmLines and before any drawing, because every time-to-pixel ratio
        // divides by durationMs.
        this.durationMs = (long) (workProject.getSong().getAccompany().getDuration() * 1000);
        resetPcmLines();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_color1_3));
        backgroundRect = new Rect();

        beatLinePaint = new Paint();
        beatLinePaint.setStyle(Paint.Style.FILL);
        beatLinePaint.setAntiAlias(true);
        beatLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.line_color_bright));
        beatLinePaint.setStrokeWidth(ResourceUtils.getDimension(R.dimen.d_2));

        segmentTextPaint = new Paint();
        segmentTextPaint.setStyle(Paint.Style.FILL);
        segmentTextPaint.setAntiAlias(true);
        segmentTextPaint.setTextAlign(Paint.Align.CENTER);
        // Centred alignment lets drawSegments pass the midpoint between two segment lines as the x
        // coordinate.
        segmentTextPaint.setTextSize(UiUtil.sp2px(getContext(), 10));
        segmentTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_color_a));
        // Added to the vertical centre in drawSegments when placing labels.
        textBaseline = UiUtil.getBaselineOffset(segmentTextPaint);

        indicatorPaint = new Paint();
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        // The stroke width doubles as the playhead bar width and as the margin in every
        // position-to-time conversion.
        indicatorPaint.setStrokeWidth(ResourceUtils.getDimension(R.dimen.d_8));
        indicatorRect = new Rect();


        shadePaint = new Paint();
        shadePaint.setStyle(Paint.Style.FILL);
        shadePaint.setAntiAlias(true);
        shadePaint.setColor(ContextCompat.getColor(getContext(), R.color.edit_shade_color));
        shadeRect = new Rect();

        waveformPaint = new Paint();
        waveformPaint.setStyle(Paint.Style.FILL);
        waveformPaint.setAntiAlias(true);
        // Only a starting colour; drawWaveform resets it for each harmony.
        waveformPaint.setColor(ContextCompat.getColor(getContext(), R.color.theme_color_3));
        waveformPaint.setStrokeWidth(ResourceUtils.getDimension(R.dimen.d_2));

        introBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.project_intro_bg);
        outroBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.project_intro_bg2);
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false without an engine refuses the gesture, so no scroll events
                // follow.
                if (audioEngine == null) {
                    return false;
                }
                userScrolling = true;
                wasPlaying = audioEngine.isPlaying();
                // 正在播放或正在录音时先暂停
                if (wasPlaying || audioEngine.isRecording()) {
                    audioEngine.pause();
                }
                // The playhead jumps to the touch point at once; it is not clamped here, only in
                // onScroll.
                indicatorX = (int) e.getX();
                notifyScrollListener();
                invalidate();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so subtracting it moves the bar
                // with the finger.
                indicatorX -= distanceX;
                if(indicatorX < 0){
                    indicatorX = 0;
                }
                // Keeps the whole bar inside the view: the largest left edge is the width minus
                // the bar width.
                if(indicatorX > getWidth() - indicatorPaint.getStrokeWidth()){
                    indicatorX = (int) (getWidth() - indicatorPaint.getStrokeWidth());
                }
                notifyScrollListener();
                invalidate();
                return true;
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(workProject == null){
            return;
        }

        drawBackground(canvas);
        drawBeatLines(canvas);
        // Named segments are drawn only for accompaniments reporting isFull.
        if(workProject.getSong().getAccompany().isFull()){
            drawSegments(canvas);
        }
        drawWaveform(canvas);
        drawIndicator(canvas);
    }

    private void drawBackground(final Canvas canvas) {
        backgroundRect.left = 0;
        backgroundRect.top = (int) ResourceUtils.getDimension(R.dimen.d_2);
        backgroundRect.right = getWidth();
        backgroundRect.bottom = (int) (getHeight() - ResourceUtils.getDimension(R.dimen.d_2));

        canvas.drawRect(backgroundRect, backgroundPaint);
    }

    /**
     * Each line is shifted left by one stroke width. The intro image is centred between the left
     * edge and the first marker, the outro image between the last marker and the right edge, and
     * each appears only when its beat count is non-zero.
     */
    private void drawBeatLines(Canvas canvas) {
        for (int i = 0; i < beatTimes.size(); i++) {
            float ratio = beatTimes.get(i) / (float) durationMs;
            float x = ratio * getWidth();
            canvas.drawLine(x - beatLinePaint.getStrokeWidth(), 0, x - beatLinePaint.getStrokeWidth(), getHeight(), beatLinePaint);
            if(i == 0 && workProject.getSong().getAccompany().getIntro() !=0){
                canvas.drawBitmap(introBitmap, (x - introBitmap.getWidth()) / 2f, (getHeight() - introBitmap.getHeight()) / 2f,null);
            }
            if(i == beatTimes.size()-1 && workProject.getSong().getAccompany().getOutro() !=0){
                canvas.drawBitmap(outroBitmap, x + (getWidth() - x - outroBitmap.getWidth()) / 2, (getHeight() - outroBitmap.getHeight()) / 2f,null);
            }
        }
    }
    private void drawSegments(Canvas canvas) {
        List<AccompanyModel.Segment> segments = workProject.getSong().getAccompany().getSegments();
        for (int i = 0; i < segments.size(); i++) {
            AccompanyModel.Segment segment = segments.get(i);
            // Segment times are in seconds, hence the factor of 1000 before dividing by
            // durationMs.
            float ratio = segment.getTime() * 1000 / (float) durationMs;
            float x = ratio * getWidth();
            canvas.drawLine(x - beatLinePaint.getStrokeWidth(), 0, x - beatLinePaint.getStrokeWidth(), getHeight(), beatLinePaint);
            // A label spans to the next segment's start; for the last segment it spans to the
            // start of the outro, durationMs minus outro beats times the beat length.
            long nextTime = i < segments.size() - 1 ? (long) (segments.get(i + 1).getTime() * 1000) : (long) (durationMs - workProject.getSong().getAccompany().getOutro() * (60f / workProject.getSong().getAccompany().getBpm())* 1000);
            float nextRatio = nextTime / (float) durationMs;
            float nextX = nextRatio * getWidth();
            canvas.drawText(segment.getName(), (nextX-x) /2 + x, getHeight() /2f + textBaseline,segmentTextPaint);
        }
    }

    private void drawWaveform(final Canvas canvas) {
        for (int i = 0; i < pcmLines.size(); i++) {
            // The selected harmony's bars use the theme colour and all others the background
            // colour, so list position i must equal the harmony index.
            if(i == viewModel.getSelectedHarmony().getIndex()) {
                waveformPaint.setColor(ContextCompat.getColor(getContext(), R.color.theme_color_3));
            }else{
                waveformPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_color1_3));
            }
            for (int j = 0; j < pcmLines.get(i).size(); j++) {
                PcmLineModel line = pcmLines.get(i).get(j);
                // A bar spanning 5 px or less is drawn as a zero-length line at the top edge
                // instead of at its own span.
                if (Math.abs(line.getTop() - line.getBottom()) > 5) {
                    canvas.drawLine(line.getPosX(), line.getTop(), line.getPosX(), line.getBottom(), waveformPaint);
                }else{
                    canvas.drawLine(line.getPosX(), 0, line.getPosX(), 0, waveformPaint);
                }
            }
        }
    }

    private void drawIndicator(final Canvas canvas) {
        if (showIndicatorContent) {
            // The shade covers everything left of the playhead, marking the part already passed;
            // setIsShowIndicatorContent turns it off.
            shadeRect.set(0, 0, indicatorX, getHeight());
            canvas.drawRect(shadeRect, shadePaint);
        }

        indicatorRect.set(indicatorX, 0, (int) (indicatorX + indicatorPaint.getStrokeWidth()), getHeight());
        canvas.drawRect(indicatorRect, indicatorPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 滑动结束，移动播放指针到指示器位置
            float ratio = indicatorX / (getWidth() - indicatorPaint.getStrokeWidth() * 2);
            long progress = (int) (workProject.getSong().getAccompany().getDuration() * 1000 * ratio);
            
            // 跳转到指定位置
            audioEngine.seekTo(progress);
            
            // 如果之前正在播放，恢复播放
            if (wasPlaying) {
                audioEngine.resume();
            }
            
            userScrolling = false;
        }
        // The event is still passed to the detector on ACTION_UP, after the seek above.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Sample i fills slot i; samples past the slot count are ignored, and zero samples or slots
     * past the data length keep their previous span. A bar is symmetric about the centre line:
     * with height 200, amplitude 16383 gives top about 50 and bottom about 150.
     */
    public void updatePcmData(final short[] data, int harmonyIndex) {
        List<PcmLineModel> pcmLineModels = pcmLines.get(harmonyIndex);
        new StringBuilder().append(pcmLineModels.size()).append(":bbb");
        for (int i = 0; i < pcmLineModels.size(); i++) {
            if (i < data.length && data[i] != 0) {
                float top = (Short.MAX_VALUE - Math.abs(data[i])) / (float) (Short.MAX_VALUE * 2) * getHeight();
                float bottom = (Short.MAX_VALUE + Math.abs(data[i])) / (float) (Short.MAX_VALUE * 2) * getHeight();
                PcmLineModel pcmLineModel = pcmLineModels.get(i);
                pcmLineModel.setTop(top);
                pcmLineModel.setBottom(bottom);
                // Each slot is 66.6667 ms apart, scaled by the same width-minus-two-bars factor
                // used elsewhere.
                pcmLineModel.setPosX((int) (i * 66.6667f / durationMs * (getWidth() - indicatorPaint.getStrokeWidth() * 2)));
            }
        }
        invalidate();
    }

    /**
     * Places the bar at the current playhead rather than at the slot's own time, so it is meant to
     * be called while the playhead tracks recording. It does not invalidate, so the change appears
     * on the next redraw.
     */
    public void updatePcmAt(final int minPcm, final int maxPcm, long time, int harmonyIndex) {
        // Like bottom, top uses the magnitude of minPcm, so the line spans the centre line.
        float top = (Short.MAX_VALUE - Math.abs(minPcm)) / (float) (Short.MAX_VALUE * 2) * getHeight();
        float bottom = (Short.MAX_VALUE + Math.abs(maxPcm)) / (float) (Short.MAX_VALUE * 2) * getHeight();
        List<PcmLineModel> pcmLineModels = pcmLines.get(harmonyIndex);
        for (int i = 0; i < pcmLineModels.size(); i++) {
            PcmLineModel pcmLineModel = pcmLineModels.get(i);
            // Slots are about 66.7 ms apart, so a ±50 ms window can match two slots; the break
            // keeps only the first.
            if (Math.abs(pcmLineModel.getTimeMs() - time) <= 50) {
                pcmLineModel.setTop(top);
                pcmLineModel.setBottom(bottom);
                pcmLineModel.setPosX(indicatorX);
                break;
            }
        }
    }

    /**
     * Builds five harmony lists of about 15 slots per second, slot j of harmony i at 66.6667·j +
     * 20·i ms. Example: a 10 s accompaniment gives (int) 149.99992 = 149 slots; harmony 2, slot 3
     * sits at 240 ms.
     */
    public void resetPcmLines() {
        pcmLines.clear();
        int pcmCount = (int) (workProject.getSong().getAccompany().getDuration() * 14.999992f);
        for (int i = 0; i < 5; i++) {
            List<PcmLineModel> line = new ArrayList<>();
            for (int j = 0; j < pcmCount; j++) {
                line.add(new PcmLineModel((long) (66.6667f * j + i * 20)));
            }
            pcmLines.add(line);
        }
        invalidate();
    }

    /**
     * Replaces each slot with a fresh model using the same time formula, clearing that harmony's
     * bars to zero while keeping the slot count.
     */
    public void resetLinesForHarmony(HarmonyBean harmonyBean) {
        List<PcmLineModel> lines = pcmLines.get(harmonyBean.getIndex());
        for (int i = 0; i < lines.size(); i++) {
            lines.set(i, new PcmLineModel((long) (66.6667f * i + harmonyBean.getIndex() * 20L)));
        }
        invalidate();
    }

    public void setViewModel(RecordingViewModel viewModel) {
        this.viewModel = viewModel;
        // This is the only path that sets the project, so it must be called before drawing or
        // touch.
        setWorkProject(viewModel.getWorkProject());
    }

    public void setIsShowIndicatorContent(final boolean isShow) {
        showIndicatorContent = isShow;
        invalidate();
    }

    public void setOnIndicatorScrollListener(final OnIndicatorScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setAudioEngine(AudioEngine audioEngine) {
        this.audioEngine = audioEngine;
    }

    /**
     * 设置当前时间位置
     * @param curTime 当前播放位置（毫秒）
     */
    public void setCurTime(long curTime) {
        if(userScrolling){
            // 用户正在手动滑动，不更新位置
            return;
        }
        // Same mapping as in onTouchEvent in reverse. Example: 30000 ms of a 60 s accompaniment
        // with width 1000 and stroke 8 gives 0.5 × 984 = 492.
        indicatorX = (int) ((float) curTime / (long) (workProject.getSong().getAccompany().getDuration() * 1000) * (getWidth() - indicatorPaint.getStrokeWidth() * 2));
        invalidate();
    }

    /**
     * 通知滚动监听器
     */
    private void notifyScrollListener() {
        // Called from onDown and onScroll, so listeners see the position during the drag but not
        // on release.
        if (scrollListener != null) {
            float ratio = indicatorX / (getWidth() - indicatorPaint.getStrokeWidth() * 2);
            long progress = (long) (workProject.getSong().getAccompany().getDuration() * 1000 * ratio);
            scrollListener.onPositionChanged(progress);
        }
    }

    /**
     * One waveform bar slot: its time is fixed at creation, while its vertical span and x position
     * start at zero and are filled in later.
     */
    public static class PcmLineModel {
        private float top, bottom;
        private int posX;
        private final long timeMs;

        public PcmLineModel(final long timeMs) {
            this.timeMs = timeMs;
        }

        public float getBottom() {
            return bottom;
        }

        public void setBottom(final float bottom) {
            this.bottom = bottom;
        }

        public int getPosX() {
            return posX;
        }

        public void setPosX(final int posX) {
            this.posX = posX;
        }

        public long getTimeMs() {
            return timeMs;
        }

        public float getTop() {
            return top;
        }

        public void setTop(final float top) {
            this.top = top;
        }
    }

    /**
     * Receives the playhead position in milliseconds while the user drags.
     */
    public interface OnIndicatorScrollListener {
        void onPositionChanged(long progressMs);
    }
}
