/*
 * Turns touches on a scrollable note-drawing view into axis-locked scrolling and flinging, note
 * picking with MIDI preview, and beat add, delete and modify actions. The constructor builds a
 * GestureDetector whose callbacks handle down, long press, scroll and fling. handleTouchEvent
 * passes every event to that detector first, then does the release, cancel and move work. Fields
 * such as hasHitNote, pressedNote, downTime, scrollDirection and the two tap flags carry state
 * from onDown through onScroll to ACTION_UP. The view model's lyricText, selectedInstrument and
 * accompanyInfo flags select delete, add and modify modes, and committing a new note can animate
 * the view so the next beat stays visible.
 */
package com.galnelio.createmusic.song.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.view.DrawMusicContentView;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.List;

/**
 * 绘制音乐内容视图的手势控制
 */
public class DrawMusicContentGestureHelper {

    /**
     * Every touch position is turned into content coordinates by adding this view's current
     * scrollX and scrollY.
     */
    public final DrawMusicContentView view;

    private final DrawMusicViewModel viewModel;
    /**
     * Holds the note lists, grid geometry and rhythm; every handler here reads it and most of them
     * change it.
     */
    public final DrawMusicContentData data;

    /**
     * Gets scroll progress, index changes and note-centring callbacks from the release logic and
     * the auto-scroll animations.
     */
    public final DrawMusicContentView.OnDrawMusicContentViewScrollListener viewScrollListener;

    /**
     * Runs fling and spring-back animations; onDown aborts it so a new touch stops any motion at
     * once.
     */
    public final OverScroller scroller; //滑动

    private final GestureDetector gestureDetector;  //检测手势

    private final Vibrator vibrator;    //震动

    private final Context context;

    private static final int TYPE_SCROLL_HORIZONTAL = 0;        //水平滑动

    private static final int TYPE_SCROLL_VERTICAL = 1;          //垂直滑动

    /**
     * Set only by the first onScroll of a gesture and not reset in onDown, so a tap with no scroll
     * keeps the previous gesture's direction.
     */
    public int scrollDirection = -1;   //判断水平滑动还是垂直滑动

    /**
     * Reset in onDown and counted up on each onScroll, so only the first scroll step of a gesture
     * picks the direction.
     */
    private int scrollCount = 0;        //滑动次数

    private final DrawMusicMidiController midiController;

    /**
     * Set when onDown hits a shown candidate note; ACTION_UP commits pressedNote only while this
     * is true and then clears it, and ACTION_CANCEL clears it without committing.
     */
    private boolean hasHitNote = false;  //是否点击到音符

    /**
     * Assigned on each pass of the onDown hit loop, so after a miss it holds the last candidate
     * checked (or its older value); ACTION_UP still ends MIDI on it whenever it is non-null.
     */
    private CTMMelodyNote pressedNote;   //按下的音符

    /**
     * Used on release so a previewed MIDI note sounds for at least 100 ms.
     */
    private long downTime;               //按下的时间

    /**
     * Cleared by a delete hit or a large scroll step; at release in delete mode, a value still
     * true leaves delete mode, and the flag is then set back to true.
     */
    private boolean deleteTapEnabled = true;  //是否在抬起时退出删除模式

    /**
     * Same rule as the delete flag, but for add mode; a still-true value at release turns add mode
     * and the note list off.
     */
    private boolean addTapEnabled = true;      //是否在抬起时退出添加模式

    /**
     * viewModel must be read before midiController, which is taken from it further down.
     */
    public DrawMusicContentGestureHelper(DrawMusicContentView view) {
        this.view = view;
        this.context = view.getContext();
        this.viewModel = view.getViewModel();
        this.data = view.getData();
        this.viewScrollListener = view.getViewScrollListener();

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        scroller = new OverScroller(context);

        // Lets overScrollBy move the content up to OVER_SCROLL_DISTANCE past an edge; the release
        // and fling paths then spring it back.
        view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        midiController = viewModel.midiController;

        // Built once; it only sees events that handleTouchEvent forwards to it.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            /**
             * 按下效果
             * @param event: 事件
             */
            @Override
            public boolean onDown(MotionEvent event) {
                // Starts a new gesture so its first onScroll locks a fresh direction.
                scrollCount = 0;
                // Example: a touch at x 50 with scrollX 300 is tested at content x 350.
                float droppedX = event.getX() + view.getScrollX();
                float droppedY = event.getY() + view.getScrollY();

                // Candidate notes count only while a show list exists and showIndex is not -1; the
                // strict comparisons mean a touch exactly on an edge misses.
                if (!ObjectUtils.isEmpty(data.getShowMelodyNoteList()) && data.getShowIndex() != -1)
                for (int j = 0; j < data.getShowMelodyNoteList().size(); j++) {
                    pressedNote = data.getShowMelodyNoteList().get(j);
                    RectF rectF = pressedNote.getRectF();
                    if (rectF != null && droppedX > rectF.left && droppedX < rectF.right &&
                            droppedY > rectF.top && droppedY < rectF.bottom) {
                        hasHitNote = true;
                        // A hit selects that row and starts its MIDI note now, so sound begins on
                        // touch; setMidiEnd on release or cancel stops it.
                        data.setSelectVerticalIndex(j);     //当点击到该行音符时，选中该行
                        downTime = System.currentTimeMillis();
                        int noteIndex = pressedNote.getNote().getIndex();
                        midiController.setMidiStart(noteIndex);

                        //震动
                        if (viewModel.isReady)
                            vibrator.vibrate(100);

                        break;
                    }
                }

                //点击已选音符
                droppedX = event.getX() + view.getScrollX();
                droppedY = event.getY() + view.getScrollY();
                //点击事件
                Boolean isLyricModeDom = viewModel.lyricText.getValue();
                // Outside delete mode (a null flag counts as off), a tap on an already-chosen note
                // passes its index to setMidiVolume; the hit box is widened by NOTE_TOUCH_EXPAND_X
                // and NOTE_TOUCH_EXPAND_Y on each side.
                if (isLyricModeDom == null || !isLyricModeDom) {
                    for (int index = 0; index < data.getSelectMelodyNoteList().size(); index++) {
                        CTMMelodyNote note = data.getSelectMelodyNoteList().get(index);
                        RectF rect = note.getRectF();
                        if (droppedX > rect.left - DrawMusicViewConstant.NOTE_TOUCH_EXPAND_X && droppedX < rect.right + DrawMusicViewConstant.NOTE_TOUCH_EXPAND_X
                                && droppedY > rect.top - DrawMusicViewConstant.NOTE_TOUCH_EXPAND_Y && droppedY < rect.bottom + DrawMusicViewConstant.NOTE_TOUCH_EXPAND_Y) {
                            midiController.setMidiVolume(note.getNote().getIndex());
                            break;
                        }
                    }
                }

                //删除模式：点击音符删除节拍
                droppedX = event.getX() + view.getScrollX();
                droppedY = event.getY() + view.getScrollY();
                Boolean isLyricMode = viewModel.lyricText.getValue();
                // Delete mode uses the exact rectangle with no widening; the first hit removes
                // that beat, signals volumeLevel and clears deleteTapEnabled so this release keeps
                // delete mode on.
                if (isLyricMode != null && isLyricMode) {
                    for (int index = 0; index < data.getSelectMelodyNoteList().size(); index++) {
                        CTMMelodyNote note = data.getSelectMelodyNoteList().get(index);
                        RectF rect = note.getRectF();
                        if (droppedX > rect.left && droppedX < rect.right
                                && droppedY > rect.top && droppedY < rect.bottom) {
                            data.deleteBeat(note);
                            viewModel.volumeLevel.setValue(true);
                            deleteTapEnabled = false;
                            break;
                        }
                    }
                }

                //添加模式：点击音符添加节拍
                droppedX = event.getX() + view.getScrollX();
                droppedY = event.getY() + view.getScrollY();

                Boolean isChangeAccompany = viewModel.selectedInstrument.getValue();
                // In add mode the candidates come from the horizontal centre of the visible area,
                // e.g. scrollX 400 with display width 1080 gives 940.
                if (isChangeAccompany != null && isChangeAccompany) {
                    int scrollX = view.getScrollX();
                    List<CTMMelodyNote> horizontalNoteList = data.getShowAddHorizontalNoteList(scrollX + data.getViewDisplayWidth() / 2);
                    for (int index = 0; index < horizontalNoteList.size(); index++) {
                        CTMMelodyNote note = horizontalNoteList.get(index);
                        RectF rect = note.getRectF();

                        if (droppedX > rect.left && droppedX < rect.right && droppedY > rect.top && droppedY < rect.bottom) {
                            // The first hit adds the beat and previews it; clearing addTapEnabled
                            // keeps add mode on after this tap.
                            data.addBeat(note);
                            midiController.setMidiVolume(note.getNote().getIndex());
                            viewModel.volumeLevel.setValue(true);
                            addTapEnabled = false;
                            break;
                        }
                    }
                }

                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                //将播放停止
                if (viewModel.playerHelper.audioPlayer.isRunning())
                    viewModel.playerHelper.pause();

                view.invalidate();
                // Returning true is what makes GestureDetector go on to report scroll, fling and
                // long press for this gesture.
                return true;
            }

            /**
             * 长按事件
             * @param event: 事件
             */
            @Override
            public void onLongPress(MotionEvent event) {
                Boolean isChangeAccompany = viewModel.selectedInstrument.getValue();
                Boolean isLyricMode = viewModel.lyricText.getValue();
                // Long press does nothing in add or delete mode.
                if (isChangeAccompany != null && isChangeAccompany)
                    return;
                if (isLyricMode != null && isLyricMode)
                    return;
                float droppedX = event.getX() + view.getScrollX();
                float droppedY = event.getY() + view.getScrollY();

                //点击到音符
                for (int index = 0; index < data.getSelectMelodyNoteList().size(); index++) {
                    CTMMelodyNote note = data.getSelectMelodyNoteList().get(index);
                    RectF rect = note.getRectF();
                    if (droppedX > rect.left - DrawMusicViewConstant.NOTE_TOUCH_EXPAND_X && droppedX < rect.right + DrawMusicViewConstant.NOTE_TOUCH_EXPAND_X
                            && droppedY > rect.top - DrawMusicViewConstant.NOTE_TOUCH_EXPAND_Y && droppedY < rect.bottom + DrawMusicViewConstant.NOTE_TOUCH_EXPAND_Y) {
                        // Vibrates without the isReady check that onDown uses.
                        vibrator.vibrate(100);

                        //长按已选音符进入修改状态
                        CTMMelodyNote notePre = null;
                        if (index > 0) notePre = data.getSelectMelodyNoteList().get(index - 1);
                        data.setShowIndex(index);
                        data.setShowMelodyNoteList(DrawMusicUtil.createChordNotes(data, index, notePre));
                        data.setChangeRhythm(true);
                        data.refreshBigNoteList();

                        // accompanyInfo true makes ACTION_MOVE send drags to modifyNote and
                        // modifyBeat, and the next release ends modify state.
                        viewModel.accompanyInfo.setValue(true);
                        viewModel.noteList.setValue(true);

                        break;
                    }
                }
            }

            /**
             * 单指划动手势调用
             * @param downEvent: 初始滑动事件
             * @param currentEvent: 当前滑动事件
             * @param distanceX: 横向移动距离
             * @param distanceY: 纵向移动距离
             */
            @Override
            public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent,
                                    float distanceX, float distanceY) {

                // The larger axis of the first step wins, e.g. dx 12 and dy 5 locks horizontal;
                // equal values leave the previous direction in place.
                if (Math.abs(distanceX) > Math.abs(distanceY) && scrollCount == 0)
                    scrollDirection = TYPE_SCROLL_HORIZONTAL;
                else if (Math.abs(distanceX) < Math.abs(distanceY) && scrollCount == 0)
                    scrollDirection = TYPE_SCROLL_VERTICAL;

                // Only the locked axis's delta is applied, so a horizontal gesture never moves the
                // content vertically and the reverse.
                if (scrollDirection == TYPE_SCROLL_HORIZONTAL)
                    view.overScrollBy((int) distanceX, 0,
                            view.getScrollX(), view.getScrollY(),
                            getMaxScrollX(), getMaxScrollY(), DrawMusicViewConstant.OVER_SCROLL_DISTANCE,
                            DrawMusicViewConstant.OVER_SCROLL_DISTANCE, true);
                else
                    view.overScrollBy(0, (int) distanceY,
                            view.getScrollX(), view.getScrollY(),
                            getMaxScrollX(), getMaxScrollY(), DrawMusicViewConstant.OVER_SCROLL_DISTANCE,
                            DrawMusicViewConstant.OVER_SCROLL_DISTANCE, true);

                //判断是否滑动超出判定距离
                int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop(); // 获取系统定义的触摸滑动距离阈值
                // distanceX and distanceY are the step since the last callback, not the total
                // since down, so a slow drag of small steps never clears the tap flags.
                if (Math.abs(distanceX) > touchSlop || Math.abs(distanceY) > touchSlop) {
                    deleteTapEnabled = false;
                    addTapEnabled = false;
                }

                scrollCount++;

                return true;
            }

            /**
             * 首次离开屏幕的转移速度
             * @param downEvent: 首次接触事件
             * @param currentEvent: 当前事件
             * @param velocityX: x方向释放速度
             * @param velocityY: y方向释放速度
             */
            @Override
            public boolean onFling(MotionEvent downEvent, MotionEvent currentEvent,
                                   float velocityX, float velocityY) {
            
                // Flings only along the locked axis; content already past an edge springs back
                // instead of flinging. Velocity is negated because the content scrolls against the
                // finger.
                if (scrollDirection == TYPE_SCROLL_HORIZONTAL) {
                    //判断是否滑动超出边界
                    if (view.getScrollX() < 0 || view.getScrollX() > getMaxScrollX()) {
                        springBackToBounds();
                    } else {
                        scroller.fling(view.getScrollX(), view.getScrollY(),
                                (int) -velocityX, 0,
                                0, getMaxScrollX(),
                                0, getMaxScrollY(),
                                DrawMusicViewConstant.OVER_SCROLL_DISTANCE, DrawMusicViewConstant.OVER_SCROLL_DISTANCE);
                        view.invalidate();
                    }
                } else {
                    if (view.getScrollY() < 0 || view.getScrollY() > getMaxScrollY()) {
                        springBackToBounds();
                    } else {
                        scroller.fling(view.getScrollX(), view.getScrollY(),
                                0, (int) -velocityY,
                                0, getMaxScrollX(),
                                0, getMaxScrollY(),
                                DrawMusicViewConstant.OVER_SCROLL_DISTANCE, DrawMusicViewConstant.OVER_SCROLL_DISTANCE);
                        view.invalidate();
                    }
                }
                // The return value goes back to onTouchEvent, and handleTouchEvent does not use
                // it.
                return false;
            }
        });
    }

    /**
     * 回弹到边界
     */
    private void springBackToBounds() {
        // Animates the position back into 0 to max on both axes; invalidate asks the view to
        // redraw while the scroller runs.
        scroller.springBack(view.getScrollX(), view.getScrollY(), 0, getMaxScrollX(), 0, getMaxScrollY());
        view.invalidate();
    }

    public int getMaxScrollX() {
        // Content width minus view width, e.g. 3000 - 1080 = 1920; it is negative when the content
        // is narrower than the view.
        return data.getViewWidth() - view.getWidth();
    }

    public int getMaxScrollY() {
        return data.getViewHeight() - view.getHeight();
    }

    /**
     * The detector runs first so the state onDown sets (hit flag, pressed note, tap flags) is
     * ready before the release logic reads it.
     */
    public void handleTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {

            // The initial -1 matches neither direction, so a release before any scroll never
            // springs back.
            if (scrollDirection == TYPE_SCROLL_HORIZONTAL && (view.getScrollX() < 0 || view.getScrollX() > data.getViewWidth() - view.getWidth())) {
                springBackToBounds();
            }

            if (scrollDirection == TYPE_SCROLL_VERTICAL && (view.getScrollY() < 0 || view.getScrollY() > data.getViewHeight() - view.getHeight())) {
                springBackToBounds();
            }

            //用户点击到音符
            if (hasHitNote) {
                //默认非修改音符
                boolean modificationPoint = false;

                //检查当前选中音符列表中的 音符索引是否和选中音符的索引一致
                //一致则修改音符
                for (int index = 0; index < data.getSelectMelodyNoteList().size(); index++) {
                    // A selected note with the same index is replaced, which marks a modification;
                    // otherwise the pressed note is appended below.
                    if (data.getSelectMelodyNoteList().get(index).getIndex()
                            == pressedNote.getIndex()) {
                        data.getSelectMelodyNoteList().set(index, pressedNote);
                        modificationPoint = true;
                        break;
                    }
                }

                data.setChangeRhythm(false);
                data.setModificationPoint(modificationPoint);

                //新音符才添加
                if (!data.isModificationPoint()) data.addSelectMelodyNote(pressedNote);

                // showIndex becomes the slot after the last chosen note, e.g. 4 chosen gives 4,
                // and the next candidates are built from the last chosen note.
                data.setShowIndex(data.getSelectMelodyNoteList().size());
                data.setShowMelodyNoteList(DrawMusicUtil.createChordNotes(data, data.getShowIndex(), data.getSelectMelodyNote()));

                viewModel.selectedRhythm.setValue(true);

                //确定是否显示节奏线
                viewScrollListener.onScrollStart();

                // The rhythm line is drawn only for a new note whose position is not a sentence
                // end; otherwise waveProgress is reset to 0.
                boolean isShowLine = !data.isModificationPoint(); //新建音符则进入显示节奏线
                for (int i = 0; i < data.getSentenceEndIndexList().size(); i++) {
                    if (data.getSentenceEndIndexList().get(i) == (data.getSelectMelodyNoteList().size() - 1)) {
                        isShowLine = false;
                        break;
                    }
                }
                if (isShowLine) {
                    view.drawHelper.drawRhythmLine();
                } else {
                    view.drawHelper.waveProgress = 0;
                }

                //新音符时，视图跟随下一拍滑动
                float lineOffsetX = -1;
                if (!modificationPoint) {
                    if (data.getShowIndex() < data.getRhythm().getSingleBeats().size()) {
                        lineOffsetX = (data.getRhythm().getSingleBeats().get(data.getShowIndex()).getStart()
                                * data.getGridWidth() + data.getBeatsStartPointWidth());
                    }

                    // If that beat is at or past the right edge, a 300 ms animation brings it one
                    // grid inside, e.g. lineOffsetX 1200, width 1080, grid 60 gives target 180.
                    // Frames stop moving the view once scrollX reaches its maximum.
                    if (view.getWidth() + view.getScrollX() <= lineOffsetX && lineOffsetX > 0) {
                        ValueAnimator animator = ValueAnimator.ofFloat(view.getScrollX(), lineOffsetX - view.getWidth() + data.getGridWidth());
                        animator.setDuration(300); // 动画时长300毫秒
                        animator.setInterpolator(new LinearInterpolator()); // 保持恒定的速度
                        animator.start();
                        animator.addUpdateListener(animation -> {
                            //判断临界值
                            if (view.getScrollX() >= data.getViewWidth() - view.getWidth()) {
                                //停止动画
                                animation.pause();
                            } else {
                                float scrollXValue = (float) animation.getAnimatedValue();
                                view.scrollTo((int) scrollXValue, view.getScrollY());
                                // Progress is the scroll position over the maximum scroll, e.g.
                                // 480 / 1920 = 0.25.
                                viewScrollListener.onScrollProgress(scrollXValue / (data.getViewWidth() - view.getWidth()), view.getScrollX(), view.getScrollY());
                            }
                        });
                    } else {
                        //判断滑动结束以后的位置距离右边边界是否符合要求
                        if (view.getScrollX() + view.getWidth() - pressedNote.getRectF().right < data.getGridWidth()) {
                            ValueAnimator oneBarAnimator = ValueAnimator.ofFloat(view.getScrollX(), view.getScrollX() + view.getWidth() - data.getGridWidth() - UiUtil.dpToPx(36));
                            oneBarAnimator.setDuration(300); // 动画时长300毫秒
                            oneBarAnimator.setInterpolator(new LinearInterpolator()); // 保持恒定的速度
                            oneBarAnimator.start();
                            oneBarAnimator.addUpdateListener(animation -> {
                                //判断临界值
                                if (view.getScrollX() >= data.getViewWidth() - view.getWidth()) {
                                    //停止动画
                                    animation.pause();
                                } else {
                                    float scrollXValue = (float) animation.getAnimatedValue();
                                    view.scrollTo((int) scrollXValue, view.getScrollY());
                                    viewScrollListener.onScrollProgress(scrollXValue / (data.getViewWidth() - view.getWidth()), view.getScrollX(), view.getScrollY());
                                }
                            });
                        }
                    }
                }

                //屏幕跟进选中音符滑动
                if (!modificationPoint)
                    scrollAfterSelection(false);

                hasHitNote = false;
                data.refreshBigNoteList();

                viewModel.rhythmList.setValue(true);
            }

            //删除模式
            Boolean isLyricMode = viewModel.lyricText.getValue();
            // A delete-mode release with no deletion and no large scroll step leaves delete mode.
            if (isLyricMode != null && isLyricMode) {
                //未删除音符且未滑动时退出删除模式
                if (deleteTapEnabled) viewModel.lyricText.setValue(false);
                deleteTapEnabled = true;
            }

            //添加模式
            Boolean isChangeAccompany = viewModel.selectedInstrument.getValue();
            if (isChangeAccompany != null && isChangeAccompany) {
                if (addTapEnabled) {
                    viewModel.selectedInstrument.setValue(false);
                    viewModel.noteList.setValue(false);
                }
                addTapEnabled = true;
            }

            //修改音符状态结束
            Boolean isAccompanySing = viewModel.accompanyInfo.getValue();
            // Any release in modify state ends it, puts showIndex back at the end and rebuilds
            // candidates from the last chosen note, or from null when the show list is empty.
            if (isAccompanySing != null && isAccompanySing) {
                data.setShowIndex(data.getSelectMelodyNoteList().size());

                CTMMelodyNote note = null;

                if (ObjectUtils.isNotEmpty(data.getShowMelodyNoteList())) {
                    note = data.getSelectMelodyNote();
                }

                data.setShowMelodyNoteList(DrawMusicUtil.createChordNotes(data, data.getShowIndex(), note));
                viewModel.accompanyInfo.setValue(false);
                viewModel.noteList.setValue(false);
            }

            // The local copy keeps the delayed lambda on this note even if a later touch changes
            // pressedNote.
            CTMMelodyNote releasedNote = pressedNote;
            if (releasedNote != null) {
                // Keeps each preview at least 100 ms long, e.g. a release after 30 ms ends the
                // note 70 ms later.
                if (System.currentTimeMillis() - downTime < 100) {
                    view.postDelayed(() -> {
                        int noteIndex = releasedNote.getNote().getIndex();
                        midiController.setMidiEnd(noteIndex);
                    }, 100 - (System.currentTimeMillis() - downTime));
                } else {
                    int noteIndex = releasedNote.getNote().getIndex();
                    midiController.setMidiEnd(noteIndex);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancel stops the preview at once and drops the hit without committing anything.
            if (pressedNote != null) {
                midiController.setMidiEnd(pressedNote.getNote().getIndex());
            }
            hasHitNote = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Boolean isAccompanySing = viewModel.accompanyInfo.getValue();
            // In modify state each move passes the finger's content position to both modifyNote
            // and modifyBeat.
            if (isAccompanySing != null && isAccompanySing) {
                float x = event.getX() + view.getScrollX();
                float y = event.getY() + view.getScrollY();

                data.modifyNote(x, y, midiController);
                data.modifyBeat(x, y, midiController);
            }
        }
    }

    /**
     * 根据用户选择播放演唱的音符顺序并确定是否需要滚动
     */
    public void scrollAfterSelection(boolean isDefaultVocal) {
        // Once every single beat has a note, it reports the beat count as the index; with
        // isDefaultVocal it also animates so the last beat sits at the horizontal centre, e.g.
        // 2000 - 540 = 1460.
        if (data.getSelectMelodyNoteList().size() == data.getRhythm().getSingleBeats().size()) {
            viewScrollListener.onIndexChanged(data.getRhythm().getBeats().size()); //通知索引变化
            if (isDefaultVocal) {
                double lastOffsetX = data.getRhythm().getSingleBeats().get(data.getRhythm().getSingleBeats().size() - 1).getStart() * data.getGridWidth() + data.getBeatsStartPointWidth();
                float defaultSingToEnd = (float) lastOffsetX - view.getWidth() / 2f;
                ValueAnimator animator = ValueAnimator.ofFloat(view.getScrollX(), defaultSingToEnd);
                animator.setDuration(300); // 动画时长300毫秒
                animator.setInterpolator(new LinearInterpolator()); // 保持恒定的速度
                animator.start();
                animator.addUpdateListener(animation -> {
                    float scrollXValue = (float) animation.getAnimatedValue();
                    view.scrollTo((int) scrollXValue, view.getScrollY());
                    viewScrollListener.onScrollProgress(scrollXValue / (data.getViewWidth() - view.getWidth()), view.getScrollX(), view.getScrollY());
                });
                viewScrollListener.onNoteSelected(0, false);
            }
        } else {
            // Otherwise it looks for a sentence end index one past the last chosen note's index,
            // meaning that note closes a sentence.
            CTMMelodyNote note = data.getSelectMelodyNoteList().get(data.getSelectMelodyNoteList().size() - 1);
                for (int j = 0; j < data.getSentenceEndIndexList().size(); j++) {
                    int sentenceEndIndex = data.getSentenceEndIndexList().get(j);
                    //判断结尾索引是否是当前选中演唱音符的下一个
                    if (sentenceEndIndex - 1 == note.getIndex()) {
                        data.setSentencePlayPosition(j);

                        //判断下一句是否为需要跳转的节奏反复句子
                        j++;
                        boolean isGoToRepeat = false;
                        RhythmModel.Repeat repeat = null;
                        if (!ObjectUtils.isEmpty(data.getRhythm().getRepeats())) {
                            for (int m = 0; m < data.getRhythm().getRepeats().size(); m++) {
                                repeat = data.getRhythm().getRepeats().get(m);
                                //找到目的地
                                if (j == repeat.getTarget()) {
                                    isGoToRepeat = true;
                                    break;
                                }
                            }
                        }

                        //获取跳转小方格横向位置
                        float autoScrollOffX;
                        if (!isGoToRepeat) {
                            // Target is the next beat's x; a repeat jump adds 100 dp more so extra
                            // space stays visible.
                            autoScrollOffX = data.getRhythm().getSingleBeats().get(note.getIndex() + 1).getStart() * data.getGridWidth() + data.getBeatsStartPointWidth();
                        } else {
                            autoScrollOffX = data.getRhythm().getSingleBeats().get(note.getIndex() + 1).getStart() * data.getGridWidth() + data.getBeatsStartPointWidth() + UiUtil.dpToPx(100);
                        }

                        // It animates only when the target lies right of the current scroll, then
                        // centres on the note when the animation ends; otherwise centring is
                        // posted to run after this event.
                        if (autoScrollOffX - view.getWidth() + data.getGridWidth() - view.getScrollX() > 0) {
                            ValueAnimator itemAnimator = ValueAnimator.ofFloat(view.getScrollX(), autoScrollOffX - view.getWidth() + data.getGridWidth());
                            itemAnimator.setDuration(300);
                            itemAnimator.setInterpolator(new LinearInterpolator());
                            itemAnimator.start();
                            itemAnimator.addUpdateListener(animator -> {
                                float scrollXValue = (float) animator.getAnimatedValue();
                                view.scrollTo((int) scrollXValue, view.getScrollY());
                                viewScrollListener.onScrollProgress(scrollXValue / (data.getViewWidth() - view.getWidth()), view.getScrollX(), view.getScrollY());
                            });
                            itemAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    centerOnNote(note);
                                }
                            });
                        } else {
                            view.post(() -> {
                                centerOnNote(note);
                            });
                        }

                        // It reports the next sentence's index and stops; when no sentence end
                        // matches, onNoteSelected(0, false) is sent.
                        viewScrollListener.onIndexChanged(j);
                        return;
                    }
                }
            viewScrollListener.onNoteSelected(0, false);
        }
    }

    private void centerOnNote(CTMMelodyNote note) {
        // Midpoint of the note's rectangle, e.g. left 200 and right 260 give 230.
        int centerX = (int) (note.getRectF().left + (note.getRectF().right - note.getRectF().left) * 1f / 2);
        viewScrollListener.onNoteSelected(centerX, true);
    }
}
