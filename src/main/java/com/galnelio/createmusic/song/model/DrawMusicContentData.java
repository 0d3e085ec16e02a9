/*
 * Holds the editing state behind a melody-drawing canvas. It turns the accompaniment's timing into
 * pixel geometry and tracks the melody note chosen for each single beat of the current rhythm.
 * Beat positions convert to x as mBeatsStartPointWidth + beat * grid width. Sentences, the inner
 * lists of RhythmModel.getBeats(), get cumulative indices from initRhythm and pixel spans from
 * refreshSentenceLocationList. Edits such as addBeat, deleteBeat, changeRhythm, modifyBeat and
 * modifyNote write to both mSelectMelodyNoteList and the per-rhythm note lists in
 * DrawMusicSwitchRhythmData, then rebuild derived lists. The two filler-list methods make
 * candidate notes every quarter beat for the view to draw and hit-test.
 */
package com.galnelio.createmusic.song.model;

import android.graphics.RectF;
import android.support.v4.media.ListAndStringHelper;

import com.galnelio.createmusic.algorithm.CTMSwitchRhythmAlgorithm;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.music.CTMChord;
import com.galnelio.createmusic.basemodel.music.CTMNote;
import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.song.SongProject;
import com.galnelio.createmusic.song.helper.DrawMusicMidiController;
import com.galnelio.createmusic.song.helper.DrawMusicUtil;
import com.galnelio.createmusic.song.helper.DrawMusicViewConstant;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiThreadUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMToast;

import java.util.ArrayList;
import java.util.List;

public class DrawMusicContentData {

    private static final int STATUS_SENTENCE_CENTER = 2;
    private static final int STATUS_SENTENCE_END = 1;
    private static final int STATUS_SENTENCE_START = 0;

    /**
     * Sentence located by the last getShowAddHorizontalNoteList call, cached so the next call can
     * test it first; mAddSentenceLine is its position in the sentence list and stays -1 until a
     * sentence has been located.
     */
    private SentenceIndexModel mAddSentenceIndex;
    private int mAddSentenceLine = -1;
    private final AccompanyModel mAccompany;
    /**
     * Milliseconds per beat, fixed at construction from the BPM.
     */
    private final long mBeatTime;
    /**
     * Pixel x of beat position 0: the accompaniment start time in pixels plus half the display
     * width; set by initAccompany and again by refreshGridWidth.
     */
    private int mBeatsStartPointWidth;
    private float mPlaySelectCircleRadius;
    /**
     * Chord tones built by refreshBigNoteList; stays null unless mShowIndex is the last beat of a
     * sentence.
     */
    private List<CTMNote> mBigNoteList;
    //当前播放的index
    private int mCurPlayIndex = -1;
    //下一次播放的index
    private int mFuturePlayIndex = 0;
    ///////////////////////////////////////////////////////////////////////////
    // 调整节奏相关
    ///////////////////////////////////////////////////////////////////////////
    private boolean mIsChangeRhythm = false;

    private int mGridDrawStartX;
    /**
     * Pixels per beat, 96dp by default. setGridWidth only stores the value; derived geometry
     * changes only after refreshGridWidth.
     */
    private int mGridWidth = (int) UiUtil.dpToPx(96);
    private int mHorizontalLineCount;
    /**
     * True from construction until setIsInit clears it.
     */
    private boolean mIsInit;
    private String mMuxMidSongFile;
    private boolean mIsSinglePlay;
    private final LyricModel mLyric;
    /**
     * Last note hit by modifyNote or modifyBeat; repeated hits on the same pitch or beat are
     * skipped by comparing against it.
     */
    private CTMMelodyNote mModifyMelodyNote;
    /**
     * Chosen notes in beat order, where position i belongs to single beat i. The reference is
     * final and is cleared and refilled rather than replaced, and the same instance is handed to
     * DrawMusicSwitchRhythmData in the constructor.
     */
    private final List<CTMMelodyNote> mSelectMelodyNoteList = new ArrayList<>();
    /**
     * 是否为调整节拍线上节点调整
     */
    private boolean mIsModificationPoint = false;
    private int mPitch = 0;
    //每句歌定位的开始位置的list
    private List<Integer> mSentenceStartIndexList;
    //每句歌定位的结束位置的list
    private List<Integer> mSentenceEndIndexList;
    //每句歌定位的表格横坐标位置的list
    private final List<SentenceLocationModel> mSentenceLocationList = new ArrayList<>();
    private SongProject mSongProject;
    //当前展示可选的音符列表
    private List<CTMMelodyNote> mShowMelodyNoteList;
    //当前选择音符的位置
    private int mShowIndex;
    /**
     * Beats per bar, the numerator of the time signature, e.g. "3/4" gives 3.
     */
    private int mSignature;
    /**
     * Accompaniment start time converted from seconds to milliseconds.
     */
    private final long mStartTime;
    private DrawMusicSwitchRhythmData mSwitchRhythmData;
    //纵向选中音符的位置
    private int mSelectVerticalIndex;
    private float mTextSelectSize;
    private int mViewDisplayWidth;
    /**
     * Stays 0 when the initial candidate list is empty.
     */
    private int mViewHeight;
    private DrawMusicViewModel mViewModel;
    private int mViewWidth;
    //每秒屏幕宽度
    private float mWidthPerSec;
    //当前播放句子的位置
    private int mSentencePlayPosition;

    /**
     * Order matters: coordinate values come from initAccompany and sentence indices from
     * initRhythm before the candidate list is built and saved selections are restored, and
     * refreshSentenceLocationList runs last so it sees the final rhythm.
     */
    public DrawMusicContentData(DrawMusicViewModel viewModel, AccompanyModel accompany, LyricModel lyric, SongProject songProject, List<RhythmModel> rhythmList, int displayWidth) {
        mViewModel = viewModel;
        mIsInit = true;
        mAccompany = accompany;
        mLyric = lyric;
        mSongProject = songProject;
        mSwitchRhythmData = new DrawMusicSwitchRhythmData(mSelectMelodyNoteList, rhythmList, songProject);
        mStartTime = (long) (accompany.getStartTime() * 1000.0F);
        // 计算播放每个节拍所需要的时间
        mBeatTime = (long) (60.0F / accompany.getBpm() * 1000.0F);
        mViewDisplayWidth = displayWidth;
        //先处理一些坐标相关的数据
        initAccompany(accompany);
        //初始化节奏型，获取起始节的index list和每句结束的index list
        initRhythm(mSwitchRhythmData.getCurRhythm());
        //初始化五线谱
        mShowMelodyNoteList = DrawMusicUtil.createChordNotes(this, 0, null);
        if (ObjectUtils.isNotEmpty(mShowMelodyNoteList)) {
            // Padding above and below plus one spacing per gap between candidates; 15 candidates
            // give originOffset * 2 + 14 * noteSpacing.
            mViewHeight = DrawMusicViewConstant.originOffset * 2 + (mShowMelodyNoteList.size() - 1) * DrawMusicViewConstant.noteSpacing;
        }
        // Saved selections go through addSelectMelodyNote so the switch data also records each
        // pitch at its index; without a project mShowIndex stays 0.
        if (songProject != null && ObjectUtils.isNotEmpty(songProject.getSelectMelodyNoteList())) {
            for (int i = 0; i < songProject.getSelectMelodyNoteList().size(); i++) {
                addSelectMelodyNote(songProject.getSelectMelodyNoteList().get(i));
            }
            //判断是否已经全部选完
            if (mSelectMelodyNoteList.size() == getRhythm().getSingleBeats().size()) {
                mShowIndex = -1;
            } else {
                mShowIndex = mSelectMelodyNoteList.size();
            }
        }
        refreshSentenceLocationList();
    }

    /**
     * Builds a filler note with the model's pitch, vertical bounds and index over the span
     * start..end, with the chord looked up for that span. Its x is the span start, and its hit
     * rect is noteRadius plus horizontalPadding to each side, wider than the rect the refresh
     * methods give chosen notes. Every filler made from one model shares the model's index.
     */
    private CTMMelodyNote createMelodyNote(float start, float end, CTMMelodyNote model) {
        RhythmModel.CTMRhythmBeat beat = new RhythmModel.CTMRhythmBeat();
        beat.setStart(start);
        beat.setEnd((end));
        CTMChord chord = mAccompany.getCtmChord(beat);
        CTMMelodyNote melodyNote = new CTMMelodyNote(model.getNote(), "", chord, beat, null);
        float x = mBeatsStartPointWidth + beat.getStart() * getGridWidth();
        RectF rectF = new RectF();
        rectF.left = x - DrawMusicViewConstant.noteRadius - DrawMusicViewConstant.horizontalPadding;
        rectF.top = model.getRectF().top;
        rectF.right = x + DrawMusicViewConstant.noteRadius + DrawMusicViewConstant.horizontalPadding;
        rectF.bottom = model.getRectF().bottom;
        melodyNote.setRectF(rectF);
        melodyNote.setIndex(model.getIndex());
        return melodyNote;
    }

    /**
     * Returns the first repeat whose target equals sentence index i, or null when the rhythm has
     * no repeats or none targets i.
     */
    private RhythmModel.Repeat getRepeatSentence(int i) {
        if (ObjectUtils.isEmpty(getRhythm().getRepeats())) {
            return null;
        } else {
            for (int j = 0; j < getRhythm().getRepeats().size(); j++) {
                RhythmModel.Repeat repeat = getRhythm().getRepeats().get(j);
                if (i == repeat.getTarget()) {
                    return repeat;

                }
            }
        }
        return null;
    }

    /**
     * 初始化伴奏后的一些配置数值
     */
    private void initAccompany(AccompanyModel accompany) {
        // Pixels per second is beats per second times pixels per beat; 120 BPM with a 288 px grid
        // gives 2 * 288 = 576 px/s.
        mWidthPerSec = accompany.getBpm() / 60.0F * getGridWidth();
        // Integer.valueOf throws NumberFormatException when the part before "/" is not an integer.
        mSignature = Integer.valueOf(accompany.getTimeSignature().split("/")[0]);
        // Intro and outro are rounded up to whole beats and added to the beats in all bars; intro
        // 1.5, outro 2, 4/4 and 8 bars give 2 + 2 + 32 = 36.
        mHorizontalLineCount = (int) (Math.ceil(accompany.getIntro()) + Math.ceil(accompany.getOutro()) + mSignature * accompany.getBarCount());
        // Whole accompaniment in pixels plus one display width.
        mViewWidth = (int) (accompany.getDuration() * mWidthPerSec + mViewDisplayWidth);
        // The accompaniment start in pixels, moved left by the intro's length in beats.
        mGridDrawStartX = (int) (accompany.getStartTime() * mWidthPerSec - accompany.getIntro() * getGridWidth());
        mBeatsStartPointWidth = (int) (mWidthPerSec * accompany.getStartTime() + mViewDisplayWidth / 2f);
    }

    /**
     * Inserts the beat of the hit filler into the sentence holding the target single beat at the
     * note's index. If the target is not first in its sentence, its end is cut to the new start
     * and the new beat goes right after it; e.g. target 1.0–2.0 with insert at 1.5 becomes 1.0–1.5
     * followed by the new beat. A first-in-sentence target only stays untouched when the new beat
     * starts earlier, in which case the new beat is placed before it. The break leaves only the
     * inner loop.
     */
    public void addBeat(CTMMelodyNote mInsetNote) {
        RhythmModel.CTMRhythmBeat hitInsertBeat = mInsetNote.getBeat();
        RhythmModel.CTMRhythmBeat targetBeat = getRhythm().getSingleBeats().get(mInsetNote.getIndex());
        //遍历当前节奏型，找到改为当前选择节点的地方
        for (int i = 0; i < getRhythm().getBeats().size(); i++) {
            for (int j = 0; j < getRhythm().getBeats().get(i).size(); j++) {
                if (getRhythm().getBeats().get(i).get(j).equals(targetBeat)) {
                    if (j > 0) {
                        getRhythm().getBeats().get(i).get(j).setEnd(hitInsertBeat.getStart());
                        getRhythm().getBeats().get(i).add(j + 1, hitInsertBeat);
                    } else {
                        if (targetBeat.getStart() > hitInsertBeat.getStart()) {
                            getRhythm().getBeats().get(i).add(j, hitInsertBeat);
                        } else {
                            getRhythm().getBeats().get(i).get(j).setEnd(hitInsertBeat.getStart());
                            getRhythm().getBeats().get(i).add(j + 1, hitInsertBeat);
                        }
                    }
                    break;
                }
            }
        }
        // Inserting the pitch at the note's index shifts later stored pitches up one place,
        // matching the new beat order before the melody notes are regenerated from them.
        mSwitchRhythmData.getSelectNoteDoubleList().get(mSwitchRhythmData.getCurRhythmIndex()).add(mInsetNote.getIndex(), mInsetNote.getNote());
        List<CTMMelodyNote> melodyNotes = CTMSwitchRhythmAlgorithm.createMelodyNotes(mSwitchRhythmData.getSelectNoteDoubleList().get(mSwitchRhythmData.getCurRhythmIndex()), mAccompany, mSwitchRhythmData.getRhythmList().get(mSwitchRhythmData.getCurRhythmIndex()), mBeatsStartPointWidth, getGridWidth());
        mSwitchRhythmData.initMatchIndexList();
        mSelectMelodyNoteList.clear();
        mSelectMelodyNoteList.addAll(melodyNotes);
        // Regenerated notes are renumbered 0..n-1 so each index again matches its single beat.
        for (int i = 0; i < mSelectMelodyNoteList.size(); i++) {
            mSelectMelodyNoteList.get(i).setIndex(i);
        }
        //修改为自定义节奏
        getRhythm().setCustom(true);
        // A sentence grew by one beat, so the cumulative start and end indices must be recomputed
        // before the big-note and location lists read them.
        initRhythm(getRhythm());
        refreshBigNoteList();
        setModificationPoint(true);
        refreshSentenceLocationList();
    }

    public void addSelectMelodyNote(CTMMelodyNote melodyNote) {
        mSelectMelodyNoteList.add(melodyNote);
        mSwitchRhythmData.addSelectNote(melodyNote, melodyNote.getIndex());
    }


    /**
     * Melody notes are generated from the pitches stored for rhythm index before the switch takes
     * effect. mIsChangeRhythm stays true until setChangeRhythm(false).
     */
    public void changeRhythm(int index) {
        mIsChangeRhythm = true;
        List<CTMMelodyNote> melodyNotes = CTMSwitchRhythmAlgorithm.createMelodyNotes(mSwitchRhythmData.getSelectNoteDoubleList().get(index), mAccompany, mSwitchRhythmData.getRhythmList().get(index), mBeatsStartPointWidth, getGridWidth());
        mSwitchRhythmData.changeRhythm(index);
        mSelectMelodyNoteList.clear();
        mSelectMelodyNoteList.addAll(melodyNotes);
        //处理新节奏型相关的数值
        initRhythm(mSwitchRhythmData.getCurRhythm());
        // The last chosen note, or null when nothing is chosen, seeds the new candidate list
        // together with the chosen-note count.
        CTMMelodyNote note = mSelectMelodyNoteList.size() == 0 ? null : (CTMMelodyNote) ListAndStringHelper.fromEnd(1, mSelectMelodyNoteList);
        mShowMelodyNoteList = DrawMusicUtil.createChordNotes(this, mSelectMelodyNoteList.size(), note);
        //更换节奏型后，showIndex定位到已选音符的末尾
        mShowIndex = mSelectMelodyNoteList.size();
        refreshBigNoteList();
        refreshSentenceLocationList();
    }

    /**
     * Removes the beat of the hit filler from its sentence. When it sits between two neighbours,
     * the previous beat's end is stretched to the next beat's start to close the gap; beats 0–1,
     * 1–1.5, 1.5–2 with the middle deleted leave 0–1.5, 1.5–2. A first or last beat is removed
     * without touching its neighbour. A sentence with a single beat is left as is and a toast is
     * shown, so no sentence becomes empty.
     */
    public void deleteBeat(CTMMelodyNote mInsetNote) {
        RhythmModel.CTMRhythmBeat hitDeleteBeat = mInsetNote.getBeat();
        boolean isDeleteDone = true;
        //遍历当前节奏型，找到对应的beat并删除
        for (int i = 0; i < getRhythm().getBeats().size(); i++) {
            for (int j = 0; j < getRhythm().getBeats().get(i).size(); j++) {
                if (getRhythm().getBeats().get(i).get(j).equals(hitDeleteBeat)) {
                    if (getRhythm().getBeats().get(i).size() > 1) {
                        if (j > 0 && j < getRhythm().getBeats().get(i).size() - 1) {
                            getRhythm().getBeats().get(i).get(j - 1).setEnd(getRhythm().getBeats().get(i).get(j + 1).getStart());
                        }
                        getRhythm().getBeats().get(i).remove(j);
                    } else {
                        isDeleteDone = false;
                        CTMToast.showOtherStyledToast("不能把当前句删没了");
                    }
                    break;
                }
            }
        }
        // When the delete was refused nothing below runs, so pitches, notes and derived lists stay
        // as they were.
        if (isDeleteDone) {
            mSwitchRhythmData.getSelectNoteDoubleList().get(mSwitchRhythmData.getCurRhythmIndex()).remove(mInsetNote.getIndex());
            List<CTMMelodyNote> melodyNotes = CTMSwitchRhythmAlgorithm.createMelodyNotes(mSwitchRhythmData.getSelectNoteDoubleList().get(mSwitchRhythmData.getCurRhythmIndex()), mAccompany, mSwitchRhythmData.getRhythmList().get(mSwitchRhythmData.getCurRhythmIndex()), mBeatsStartPointWidth, getGridWidth());
            mSwitchRhythmData.initMatchIndexList();
            mSelectMelodyNoteList.clear();
            mSelectMelodyNoteList.addAll(melodyNotes);
            //修改为自定义节奏
            getRhythm().setCustom(true);
            initRhythm(getRhythm());
            refreshBigNoteList();
            refreshSentenceLocationList();
            setModificationPoint(true);
        }
    }

    public AccompanyModel getAccompany() {
        return mAccompany;
    }

    public long getBeatTime() {
        return mBeatTime;
    }

    public int getBeatsStartPointWidth() {
        return mBeatsStartPointWidth;
    }

    public List<CTMNote> getBigNoteList() {
        return mBigNoteList;
    }

    public int getCurPlayIndex() {
        return mCurPlayIndex;
    }

    public int getFuturePlayIndex() {
        return mFuturePlayIndex;
    }

    public int getGridDrawStartX() {
        return mGridDrawStartX;
    }

    public int getGridWidth() {
        return mGridWidth;
    }

    public int getHorizontalLineCount() {
        return mHorizontalLineCount;
    }

    public LyricModel getLyric() {
        return mLyric;
    }

    public String getMuxMidSongFile() {
        return mMuxMidSongFile;
    }

    public int getPitch() {
        return mPitch;
    }

    public float getPlaySelectCircleRadius() {
        return mPlaySelectCircleRadius;
    }

    public RhythmModel getRhythm() {
        return mSwitchRhythmData.getCurRhythm();
    }

    /**
     * Throws when mSelectVerticalIndex is outside the current candidate list.
     */
    public CTMMelodyNote getSelectMelodyNote() {
        return mShowMelodyNoteList.get(mSelectVerticalIndex);
    }

    public List<CTMMelodyNote> getSelectMelodyNoteList() {
        return mSelectMelodyNoteList;
    }

    public List<Integer> getSentenceEndIndexList() {
        return mSentenceEndIndexList;
    }

    public List<SentenceLocationModel> getSentenceLocationList() {
        return mSentenceLocationList;
    }

    public int getSentencePlayPosition() {
        return mSentencePlayPosition;
    }

    public List<Integer> getSentenceStartIndexList() {
        return mSentenceStartIndexList;
    }

    /**
     * 获取当前位置所在句需要展示补齐的节点，每0.25拍生成一个
     */
    public List<CTMMelodyNote> getShowAddHorizontalNoteList(int isMeasureLineShow) {
        List<CTMMelodyNote> addMelodyNoteList = new ArrayList<>();
        int showIndex = 0;
        int showIndexEnd = 0;
        boolean isOutSide = true;
        if (mAddSentenceIndex != null) {
            int minIndex;
            // The cached sentence is refreshed from a newly built list at mAddSentenceLine,
            // clamped to the last entry, so beat edits since the last call are seen.
            if ((mAddSentenceIndex = DrawMusicUtil.buildSentenceIndexList(getRhythm()).get(Math.min(mAddSentenceLine, DrawMusicUtil.buildSentenceIndexList(getRhythm()).size() - 1))).getStartIndex() == 0) {
                minIndex = (int) (Math.max(-mAccompany.getIntro(), getRhythm().getSingleBeats().get(mAddSentenceIndex.getStartIndex()).getStart() - mSignature) * getGridWidth() + getBeatsStartPointWidth());
                if (isMeasureLineShow > minIndex && isMeasureLineShow <= (int) (getRhythm().getSingleBeats().get(mAddSentenceIndex.getEndIndex() + 1).getStart() * getGridWidth() + getBeatsStartPointWidth())) {
                    isOutSide = false;
                    showIndex = mAddSentenceIndex.getStartIndex();
                    showIndexEnd = mAddSentenceIndex.getEndIndex();
                }
            } else if (mAddSentenceIndex.getEndIndex() == getRhythm().getSingleBeats().size() - 1) {
                minIndex = (int) (getRhythm().getSingleBeats().get(mAddSentenceIndex.getStartIndex() - 1).getEnd() * getGridWidth() + getBeatsStartPointWidth());
                if (isMeasureLineShow > minIndex && isMeasureLineShow <= (int) (Math.min(mAccompany.getOutro() + mAccompany.getBarCount() * mSignature, getRhythm().getSingleBeats().get(mAddSentenceIndex.getEndIndex()).getEnd() + mSignature) * getGridWidth() + getBeatsStartPointWidth())) {
                    isOutSide = false;
                    showIndex = mAddSentenceIndex.getStartIndex();
                    showIndexEnd = mAddSentenceIndex.getEndIndex();
                }
            } else {
                minIndex = (int) (getRhythm().getSingleBeats().get(mAddSentenceIndex.getStartIndex() - 1).getEnd() * getGridWidth() + getBeatsStartPointWidth());
                if (isMeasureLineShow > minIndex && isMeasureLineShow <= (int) (getRhythm().getSingleBeats().get(Math.min(mAddSentenceIndex.getEndIndex() + 1, getRhythm().getSingleBeats().size() - 1)).getStart() * getGridWidth() + getBeatsStartPointWidth())) {
                    isOutSide = false;
                    showIndex = mAddSentenceIndex.getStartIndex();
                    showIndexEnd = mAddSentenceIndex.getEndIndex();
                }
            }
        }
        //如果位置不在当前句范围内，需要重新定位所在句
        if (isOutSide) {
            List<SentenceIndexModel> list = DrawMusicUtil.buildSentenceIndexList(getRhythm());
            for (int i = 0; i < list.size(); i++) {
                //每句的开始
                int minIndex;
                SentenceIndexModel model = list.get(i);
                if (i == 0) {
                    minIndex = (int) (Math.max(-mAccompany.getIntro(), getRhythm().getSingleBeats().get(model.getStartIndex()).getStart() - mSignature) * getGridWidth() + getBeatsStartPointWidth());
                    if (isMeasureLineShow > minIndex && isMeasureLineShow <= (int) (getRhythm().getSingleBeats().get(model.getEndIndex() + 1).getStart() * getGridWidth() + getBeatsStartPointWidth())) {
                        mAddSentenceIndex = model;
                        mAddSentenceLine = i;
                        showIndex = model.getStartIndex();
                        showIndexEnd = model.getEndIndex();
                        break;
                    }
                } else if (i == list.size() - 1) {
                    minIndex = (int) (getRhythm().getSingleBeats().get(model.getStartIndex() - 1).getEnd() * getGridWidth() + getBeatsStartPointWidth());
                    if (isMeasureLineShow > minIndex && isMeasureLineShow <= (int) (Math.min(mAccompany.getOutro() + mAccompany.getBarCount() * mSignature, getRhythm().getSingleBeats().get(model.getEndIndex()).getEnd() + mSignature) * getGridWidth() + getBeatsStartPointWidth())) {
                        mAddSentenceIndex = model;
                        mAddSentenceLine = i;
                        showIndex = model.getStartIndex();
                        showIndexEnd = model.getEndIndex();
                        break;
                    }
                } else {
                    minIndex = (int) (getRhythm().getSingleBeats().get(model.getStartIndex() - 1).getEnd() * getGridWidth() + getBeatsStartPointWidth());
                    if (isMeasureLineShow > minIndex && isMeasureLineShow <= (int) (getRhythm().getSingleBeats().get(model.getEndIndex() + 1).getStart() * getGridWidth() + getBeatsStartPointWidth())) {
                        mAddSentenceIndex = model;
                        mAddSentenceLine = i;
                        showIndex = model.getStartIndex();
                        showIndexEnd = model.getEndIndex();
                        break;
                    }
                }
            }
        }
        //所在句还没有已选音符时，不需要补齐
        if (showIndex <= mSelectMelodyNoteList.size() - 1) {
            //确定补齐的最后一个节点
            if (mSelectMelodyNoteList.size() >= showIndex && mSelectMelodyNoteList.size() <= showIndexEnd + 1) {
                showIndexEnd = mSelectMelodyNoteList.size() - 1;
            } else if (mSelectMelodyNoteList.size() > showIndexEnd + 1) {
                showIndexEnd = showIndexEnd;
            }
            //生成其自身的补齐节点
            if (showIndex == 0) {
                for (float start = Math.max(-mAccompany.getIntro(), getRhythm().getSingleBeats().get(showIndex).getStart() - mSignature) + 0.25F; start < getRhythm().getSingleBeats().get(showIndex).getStart(); start += 0.25F) {
                    CTMMelodyNote melodyNote = createMelodyNote(start, getRhythm().getSingleBeats().get(showIndex).getStart(), mSelectMelodyNoteList.get(showIndex));
                    addMelodyNoteList.add(melodyNote);
                }
            } else {
                for (float start = getRhythm().getSingleBeats().get(showIndex - 1).getEnd() + 0.25F; start < getRhythm().getSingleBeats().get(showIndex).getStart(); start += 0.25F) {
                    CTMMelodyNote melodyNote = createMelodyNote(start, getRhythm().getSingleBeats().get(showIndex).getStart(), mSelectMelodyNoteList.get(showIndex));
                    addMelodyNoteList.add(melodyNote);
                }
            }
            //中间补齐的节点
            for (int i = showIndex + 1; i <= showIndexEnd; i++) {
                CTMMelodyNote lastListMelodyNote = mSelectMelodyNoteList.get(i - 1);
                CTMMelodyNote currentListMelodyNote = mSelectMelodyNoteList.get(i);
                for (float start = lastListMelodyNote.getBeat().getStart() + 0.25F; start < currentListMelodyNote.getBeat().getStart(); start += 0.25F) {
                    CTMMelodyNote melodyNote = createMelodyNote(start, currentListMelodyNote.getBeat().getStart(), lastListMelodyNote);
                    addMelodyNoteList.add(melodyNote);
                }
            }
            //生成末尾的补齐节点
            if (showIndexEnd == getRhythm().getSingleBeats().size() - 1) {
                CTMMelodyNote melodyNote = mSelectMelodyNoteList.get(showIndexEnd);
                float end = Math.min(mAccompany.getOutro() + mAccompany.getBarCount() * mSignature, getRhythm().getSingleBeats().get(showIndexEnd).getEnd() + mSignature);
                for (float start = getRhythm().getSingleBeats().get(showIndexEnd).getStart() + 0.25F; start < end; start += 0.25F) {
                    if (start < melodyNote.getBeat().getEnd()) {
                        CTMMelodyNote lastNote = createMelodyNote(start, melodyNote.getBeat().getEnd(), melodyNote);
                        addMelodyNoteList.add(lastNote);
                    } else {
                        CTMMelodyNote lastNote = createMelodyNote(start, end, melodyNote);
                        addMelodyNoteList.add(lastNote);
                    }
                }
            } else {
                CTMMelodyNote melodyNote = mSelectMelodyNoteList.get(showIndexEnd);
                // Otherwise trailing fillers stop at the next single beat's start and all end
                // there.
                float end = getRhythm().getSingleBeats().get(showIndexEnd + 1).getStart();
                for (float start = getRhythm().getSingleBeats().get(showIndexEnd).getStart() + 0.25F; start < end; start += 0.25F) {
                    CTMMelodyNote lastNote = createMelodyNote(start, end, melodyNote);
                    addMelodyNoteList.add(lastNote);
                }
            }
        }
        return addMelodyNoteList;
    }

    public int getShowIndex() {
        return mShowIndex;
    }

    public List<CTMMelodyNote> getShowMelodyNoteList() {
        return mShowMelodyNoteList;
    }

    /**
     * 获取修改调整节奏需要被补齐的节点相关：
     * 1.需要补齐前后节点，每0.25均有
     * 2.此处补齐的线是直线
     */
    public List<CTMMelodyNote> getShowModifyHorizontalNoteList() {
        List<CTMMelodyNote> melodyNotes = new ArrayList<>();
        CTMMelodyNote melodyNote = mSelectMelodyNoteList.get(mShowIndex);
        int preWhat = 2;//所在句的位置(0是句首，1是句尾，2是不在头尾)
        List<SentenceIndexModel> list = DrawMusicUtil.buildSentenceIndexList(getRhythm());
        for (int i = 0; i < list.size(); i++) {
            if (melodyNote.getIndex() == list.get(i).getStartIndex()) {
                preWhat = 0;
                break;
            } else if (melodyNote.getIndex() == list.get(i).getEndIndex()) {
                preWhat = 1;
                break;
            } else {
                preWhat = 2;
            }
        }
        //1.生成其自身的补齐节点
        if (preWhat == 0) {
            if (melodyNote.getIndex() == 0) {
                float preStart = Math.max(-mAccompany.getIntro(), getRhythm().getSingleBeats().get(melodyNote.getIndex()).getStart() - mSignature);
                for (float start = preStart; start < getRhythm().getSingleBeats().get(melodyNote.getIndex() + 1).getStart(); start += 0.25F) {
                    //补齐点的位置
                    CTMMelodyNote lastNote = createMelodyNote(start, getRhythm().getSingleBeats().get(melodyNote.getIndex()).getEnd(), mSelectMelodyNoteList.get(melodyNote.getIndex()));
                    melodyNotes.add(lastNote);
                }
            } else {
                float preEnd = getRhythm().getSingleBeats().get(melodyNote.getIndex() - 1).getEnd();
                for (float start = preEnd; start < getRhythm().getSingleBeats().get(Math.min(melodyNote.getIndex() + 1, getRhythm().getSingleBeats().size() - 1)).getStart(); start += 0.25F) {
                    CTMMelodyNote lastNote = createMelodyNote(start, getRhythm().getSingleBeats().get(melodyNote.getIndex()).getEnd(), mSelectMelodyNoteList.get(melodyNote.getIndex()));
                    melodyNotes.add(lastNote);
                }
            }
        } else if (preWhat == 1) {
            if (melodyNote.getIndex() == getRhythm().getSingleBeats().size() - 1) {
                CTMMelodyNote preMelodyNote = mSelectMelodyNoteList.get(melodyNote.getIndex());
                float afterEnd = Math.min(mAccompany.getOutro() + mAccompany.getBarCount() * mSignature, getRhythm().getSingleBeats().get(melodyNote.getIndex()).getEnd() + mSignature);
                for (float start = getRhythm().getSingleBeats().get(melodyNote.getIndex() - 1).getStart() + 0.25F; start < afterEnd; start += 0.25F) {
                    CTMMelodyNote lastNote = createMelodyNote(start, Math.min(afterEnd, preMelodyNote.getBeat().getDuration() + start), preMelodyNote);
                    melodyNotes.add(lastNote);
                }
            } else {
                CTMMelodyNote preMelodyNote = mSelectMelodyNoteList.get(melodyNote.getIndex());
                float afterEnd = getRhythm().getSingleBeats().get(melodyNote.getIndex() + 1).getStart();
                for (float start = getRhythm().getSingleBeats().get(melodyNote.getIndex() - 1).getStart() + 0.25F; start < afterEnd; start += 0.25F) {
                    CTMMelodyNote lastNote = createMelodyNote(start, afterEnd, preMelodyNote);
                    melodyNotes.add(lastNote);
                }
            }
        } else {
            RhythmModel.CTMRhythmBeat preMelodyNote = getRhythm().getSingleBeats().get(melodyNote.getIndex() - 1);
            RhythmModel.CTMRhythmBeat afterMelodyNote = getRhythm().getSingleBeats().get(melodyNote.getIndex() + 1);
            CTMMelodyNote currentMelodyNote = mSelectMelodyNoteList.get(melodyNote.getIndex());
            for (float start = preMelodyNote.getStart() + 0.25F; start < afterMelodyNote.getStart(); start += 0.25F) {
                if (start >= currentMelodyNote.getBeat().getEnd()) {
                    CTMMelodyNote lastNote = createMelodyNote(start, afterMelodyNote.getStart(), currentMelodyNote);
                    melodyNotes.add(lastNote);
                } else {
                    CTMMelodyNote lastNote = createMelodyNote(start, currentMelodyNote.getBeat().getEnd(), currentMelodyNote);
                    melodyNotes.add(lastNote);
                }
            }
        }
        return melodyNotes;
    }

    public int getSignature() {
        return mSignature;
    }

    public SongProject getSongProject() {
        return mSongProject;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public DrawMusicSwitchRhythmData getSwitchRhythmData() {
        return mSwitchRhythmData;
    }

    public float getTextSelectSize() {
        return mTextSelectSize;
    }

    public int getViewDisplayWidth() {
        return mViewDisplayWidth;
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public float getWidthPerSec() {
        return mWidthPerSec;
    }

    /**
     * Both lists hold cumulative beat counts. Starts omit the total and ends are exclusive;
     * sentence sizes 3, 2, 4 give starts [0, 3, 5] and ends [3, 5, 9].
     */
    public void initRhythm(RhythmModel rhythmModel) {
        List<Integer> startIndex = new ArrayList<>();
        startIndex.add(0);
        int index = 0;
        for (int i = 0; i < rhythmModel.getBeats().size() - 1; i++) {
            index += rhythmModel.getBeats().get(i).size();
            startIndex.add(index);
        }
        mSentenceStartIndexList = startIndex;
        List<Integer> endIndex = new ArrayList<>();
        int index2 = 0;
        for (int i = 0; i < rhythmModel.getBeats().size(); i++) {
            index2 += rhythmModel.getBeats().get(i).size();
            endIndex.add(index2);
        }
        mSentenceEndIndexList = endIndex;
    }

    public boolean isChangeRhythm() {
        return mIsChangeRhythm;
    }

    public boolean isInit() {
        return mIsInit;
    }

    public boolean isModificationPoint() {
        return mIsModificationPoint;
    }

    /**
     * Because end indices are exclusive, index matches when it equals an end minus one; with ends
     * [3, 5, 9], index 4 is a sentence end.
     */
    public boolean isSentenceEnd(int index) {
        for (int i = 0; i < getSentenceEndIndexList().size(); i++) {
            if (index == getSentenceEndIndexList().get(i) - 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isSinglePlay() {
        return mIsSinglePlay;
    }

    /**
     * 调整线段加减,添加补充事件
     */
    public void modifyBeat(float x, float y, DrawMusicMidiController midiController) {
        for (int i = 0; i < getShowModifyHorizontalNoteList().size(); i++) {
            //补齐点
            CTMMelodyNote melodyNote = getShowModifyHorizontalNoteList().get(i);
            RectF rectF = melodyNote.getRectF();
            if (rectF != null && x > (rectF.left - DrawMusicViewConstant.horizontalPadding) && x < (rectF.right + DrawMusicViewConstant.horizontalPadding) && y > (rectF.top - DrawMusicViewConstant.verticalPadding) && y < (rectF.bottom + DrawMusicViewConstant.verticalPadding)) {
                // Moves over the same beat as the last hit do nothing, so one drag position
                // applies once.
                if (mModifyMelodyNote == null || !melodyNote.getBeat().equals(mModifyMelodyNote.getBeat())) {
                    // Runs only when an earlier hit exists, and passes the index of the newly hit
                    // note's pitch.
                    if (mModifyMelodyNote != null) {
                        //关闭上一次midi声音
                        midiController.setMidiVolume(melodyNote.getNote().getIndex());
                    }
                    mModifyMelodyNote = melodyNote;
                    //调整当前展示音符的节拍
                    RhythmModel.CTMRhythmBeat beat = getRhythm().getSingleBeats().get(mShowIndex);
                    beat.setStart(melodyNote.getBeat().getStart());
                    beat.setEnd(melodyNote.getBeat().getEnd());
                    //播放补齐点演奏
                    mViewModel.volumeLevel.setValue(true);
                    mSwitchRhythmData.getSelectNoteDoubleList().get(mSwitchRhythmData.getCurRhythmIndex()).set(melodyNote.getIndex(), melodyNote.getNote());
                    mSwitchRhythmData.initMatchIndexList();
                    refreshBigNoteList();
                    refreshSentenceLocationList();
                    getRhythm().setCustom(true);
                    break;
                }
            }
        }
    }

    /**
     * Hit-tests the vertical candidates with the same widened rect. On a pitch that differs from
     * the last hit, the candidate object replaces the chosen note at mShowIndex and its pitch is
     * stored at the candidate's index; beats and derived lists are left unchanged.
     */
    public void modifyNote(float x, float y, DrawMusicMidiController midiController) {
        if (!ObjectUtils.isEmpty(mShowMelodyNoteList)) {
            for (int i = 0; i < mShowMelodyNoteList.size(); i++) {
                CTMMelodyNote melodyNote = mShowMelodyNoteList.get(i);
                RectF rectF = melodyNote.getRectF();
                if (rectF != null && x > (rectF.left - DrawMusicViewConstant.horizontalPadding) && x < (rectF.right + DrawMusicViewConstant.horizontalPadding) && y > (rectF.top - DrawMusicViewConstant.verticalPadding) && y < (rectF.bottom + DrawMusicViewConstant.verticalPadding)) {
                    if (mModifyMelodyNote == null || !melodyNote.getNote().equals(mModifyMelodyNote.getNote())) {
                        if (mModifyMelodyNote != null) {
                            //关闭上一次midi声音
                            midiController.setMidiVolume(melodyNote.getNote().getIndex());
                        }
                        mModifyMelodyNote = melodyNote;
                        getSelectMelodyNoteList().set(mShowIndex, melodyNote);
                        mSwitchRhythmData.getSelectNoteDoubleList().get(mSwitchRhythmData.getCurRhythmIndex()).set(melodyNote.getIndex(), melodyNote.getNote());
                        mSwitchRhythmData.initMatchIndexList();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds chord tones only when mShowIndex is the last beat of a sentence, using the chord at
     * that beat: degree 1 alone for the final sentence, degrees 1, 3 and 5 for any other. In every
     * other case mBigNoteList ends up null.
     */
    public void refreshBigNoteList() {
        CTMChord chord = null;
        mBigNoteList = null;
        boolean isLastSentence = false;
        for (int i = 0; i < getSentenceEndIndexList().size(); i++) {
            if (getShowIndex() == getSentenceEndIndexList().get(i) - 1) {
                if (i == getSentenceEndIndexList().size() - 1) {
                    isLastSentence = true;
                }
                chord = getAccompany().getCtmChord(getRhythm().getSingleBeats().get(getShowIndex()));
                break;
            }
        }
        if (chord != null) {
            List<Integer> notes = new ArrayList<>();
            if (isLastSentence) {
                notes.add(1);
            } else {
                notes.add(1);
                notes.add(3);
                notes.add(5);
            }
            mBigNoteList = chord.getNotes(notes);
        }
    }


    /**
     * 调整gridview宽度后，重新计算坐标相关的数值和已选音符的位置
     */
    public void refreshGridWidth() {
        mWidthPerSec = mAccompany.getBpm() / 60.0F;
        mWidthPerSec *= getGridWidth();
        mViewWidth = (int) (mAccompany.getDuration() * mWidthPerSec + mViewDisplayWidth);
        mGridDrawStartX = (int) (mAccompany.getStartTime() * mWidthPerSec - mAccompany.getIntro() * getGridWidth());
        mBeatsStartPointWidth = (int) (mWidthPerSec * mAccompany.getStartTime() + mViewDisplayWidth / 2f);
        for (int i = 0; i < mSelectMelodyNoteList.size(); i++) {
            CTMMelodyNote melodyNote = mSelectMelodyNoteList.get(i);
            RectF rectF = new RectF();
            rectF.top = melodyNote.getRectF().top;
            rectF.bottom = melodyNote.getRectF().bottom;
            if (melodyNote.getBeat() != null) {
                float x = mBeatsStartPointWidth + melodyNote.getBeat().getStart() * mGridWidth;
                rectF.left = x - DrawMusicViewConstant.noteRadius;
                rectF.right = x + DrawMusicViewConstant.noteRadius;
            } else {
                rectF.left = melodyNote.getRectF().left;
                rectF.right = melodyNote.getRectF().right;
            }
            melodyNote.setRectF(rectF);
        }
    }

    /**
     * 刷新当前小节的repeat标识
     */
    public void refreshRepeat() {
        if (mViewModel.noteList.getValue() != null && mViewModel.noteList.getValue()) {
            mViewModel.pitchValue.setValue(new RepeatShowBean(null, 0));
            return;
        }
        //判断展示句子是否到头
        List<SentenceIndexModel> list = DrawMusicUtil.buildSentenceIndexList(getRhythm());
        // For each sentence with start <= mShowIndex <= end + 1: one past the end publishes an
        // empty bean, and landing on the start publishes that sentence's repeat, possibly null,
        // with the beat's pixel x. Index end + 1 of sentence i is also the start of sentence i +
        // 1, so both fire and the later value is published last.
        for (int i = 0; i < list.size(); i++) {
            if ((mShowIndex) >= list.get(i).getStartIndex()) {
                if ((mShowIndex - 1) <= list.get(i).getEndIndex()) {
                    if (mShowIndex - 1 == list.get(i).getEndIndex()) {
                        mViewModel.pitchValue.setValue(new RepeatShowBean(null, 0));
                    } else if (mShowIndex == list.get(i).getStartIndex()) {
                        //如果开启了这个句子的循环，设置bean中行数为当前句，控件移动到自身起始位置
                        RhythmModel.Repeat repeat = getRepeatSentence(i);
                        int x = (int) (getRhythm().getSingleBeats().get(mShowIndex).getStart() * mGridWidth + mBeatsStartPointWidth);
                        mViewModel.pitchValue.setValue(new RepeatShowBean(repeat, x));
                    }
                }
            }
        }
    }

    /**
     * 根据当前格子宽度重新计算已选音符的位置
     */
    public void refreshSelectMelodyNoteListRectF() {
        for (int i = 0; i < mSelectMelodyNoteList.size(); i++) {
            CTMMelodyNote melodyNote = mSelectMelodyNoteList.get(i);
            RectF rectF = new RectF();
            rectF.top = melodyNote.getRectF().top;
            rectF.bottom = melodyNote.getRectF().bottom;
            float x = mBeatsStartPointWidth + melodyNote.getBeat().getStart() * mGridWidth;
            rectF.left = x - DrawMusicViewConstant.noteRadius;
            rectF.right = x + DrawMusicViewConstant.noteRadius;
            melodyNote.setRectF(rectF);
        }
    }

    /**
     * One pixel span per sentence, from its first beat's start to its last beat's end; an empty
     * sentence would fail on get(0).
     */
    public void refreshSentenceLocationList() {
        mSentenceLocationList.clear();
        for (int i = 0; i < getRhythm().getBeats().size(); i++) {
            List<RhythmModel.CTMRhythmBeat> beats = getRhythm().getBeats().get(i);
            int startIndex = (int) (beats.get(0).getStart() * getGridWidth() + getBeatsStartPointWidth());
            int endIndex = (int) (((RhythmModel.CTMRhythmBeat) ListAndStringHelper.fromEnd(1, beats)).getEnd() * getGridWidth() + getBeatsStartPointWidth());
            mSentenceLocationList.add(new SentenceLocationModel(startIndex, endIndex));
        }
    }

    public void setChangeRhythm(boolean changeRhythm) {
        mIsChangeRhythm = changeRhythm;
    }

    public void setCurPlayIndex(int curPlayIndex) {
        mCurPlayIndex = curPlayIndex;
    }

    public void setFuturePlayIndex(int futurePlayIndex) {
        mFuturePlayIndex = futurePlayIndex;
    }

    public void setGridWidth(int gridWidth) {
        mGridWidth = gridWidth;
    }

    public void setIsInit(boolean init) {
        mIsInit = init;
    }

    public void setIsSinglePlay(boolean singlePlay) {
        mIsSinglePlay = singlePlay;
    }

    public void setModificationPoint(boolean modificationPoint) {
        mIsModificationPoint = modificationPoint;
    }

    public void setModifyMelodyNote(CTMMelodyNote modifyMelodyNote) {
        mModifyMelodyNote = modifyMelodyNote;
    }

    public void setMuxMidSongFile(String muxMidSongFile) {
        mMuxMidSongFile = muxMidSongFile;
    }

    public void setPitch(int pitch) {
        mPitch = pitch;
    }

    public void setPlaySelectCircleRadius(float playSelectCircleRadius) {
        mPlaySelectCircleRadius = playSelectCircleRadius;
    }

    public void setSelectVerticalIndex(int selectVerticalIndex) {
        mSelectVerticalIndex = selectVerticalIndex;
    }

    public void setSentencePlayPosition(int sentencePlayPosition) {
        mSentencePlayPosition = sentencePlayPosition;
    }

    /**
     * refreshRepeat runs 200 ms later on the UI handler and reads mShowIndex as it is then; each
     * call posts its own refresh.
     */
    public void setShowIndex(int showIndex) {
        mShowIndex = showIndex;
        //修改showIndex后，可能跳过start到center 或center 到end，需要触发一次repeat信息
        UiThreadUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshRepeat();
            }
        }, 200);
    }

    public void setShowMelodyNoteList(List<CTMMelodyNote> showMelodyNoteList) {
        mShowMelodyNoteList = showMelodyNoteList;
    }

    public void setSongProject(SongProject songProject) {
        mSongProject = songProject;
    }

    /**
     * 用于改变纵坐标五线谱字体大小相关的配置
     */
    public void setTextSelectSize(float textSelectSize) {
        mTextSelectSize = textSelectSize;
    }
}
