/*
 * Keeps one list of chosen notes for every candidate rhythm while the user picks notes under the
 * current rhythm. changeRhythm rebuilds a table that maps each beat position of the current rhythm
 * to a beat index in every other rhythm, with -1 meaning no match. addSelectNote writes a note at
 * its position for the current rhythm and at the matched index for the others. removeSelectNote
 * cuts every list back from a position. The constructor picks a starting rhythm and builds the
 * table before either of those methods is used.
 */
package com.galnelio.createmusic.song.model;

import com.galnelio.createmusic.algorithm.CTMSwitchRhythmAlgorithm;
import com.galnelio.createmusic.basemodel.music.CTMNote;
import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.song.SongProject;

import java.util.ArrayList;
import java.util.List;

public class DrawMusicSwitchRhythmData {
    private int mCurRhythmIndex;
    private RhythmModel mCurRhythm;

    /**
     * This index is only stored and returned through its setter and getter, and it starts at -1.
     */
    private int mPreRhythmIndex = -1;

    /**
     * This is the caller's own list, not a copy, so removeSelectNote shortens it in place.
     */
    private final List<CTMMelodyNote> mSelectMelodyNoteList;
    /**
     * There is one inner list per rhythm, in the same order as mRhythmList. Inner lists may
     * contain null gaps where a note was placed at a matched index beyond the current end.
     */
    private final List<List<CTMNote>> mSelectNoteDoubleList = new ArrayList<>();

    private final List<RhythmModel> mRhythmList;

    /**
     * This table is rebuilt on every changeRhythm. Row i has one entry per beat of the current
     * rhythm.
     */
    private final List<List<Integer>> mMatchIndexDoubleList = new ArrayList<>();

    public DrawMusicSwitchRhythmData(List<CTMMelodyNote> selectMelodyNoteList, List<RhythmModel> mRhythmList, SongProject curProject) {
        this.mSelectMelodyNoteList = selectMelodyNoteList;
        this.mRhythmList = mRhythmList;
        // This runs once per rhythm, before any matching is done.
        initRhythmOriginSentenceStarts(mRhythmList);
        // The per-rhythm note lists must exist before addSelectNote indexes into them.
        initSelectNoteDoubleList(mRhythmList);

        if (curProject == null) {
            // This picks the middle rhythm: with 5 rhythms the index is 2, and with 4 it is also
            // 2.
            changeRhythm(mRhythmList.size() / 2); // 默认设置是中间的那个
        } else {
            for (int i = 0; i < mRhythmList.size(); i++) {
                // Rhythms are matched by id, and the first matching one wins.
                if (mRhythmList.get(i).getId().equals(curProject.getCurRhythm().getId())) {
                    changeRhythm(i);
                    break;
                }
            }
        }
    }

    private void initRhythmOriginSentenceStarts(List<RhythmModel> rhythmList) {
        for (int i = 0; i < rhythmList.size(); i++) {
            rhythmList.get(i).initOriginSentenceStarts();
        }
    }

    private void initSelectNoteDoubleList(List<RhythmModel> rhythmList) {
        for (int i = 0; i < rhythmList.size(); i++) {
            mSelectNoteDoubleList.add(new ArrayList<>());
        }
    }

    /**
     * The subList view is cleared in place, removing elements from start to the end. If start
     * equals the size nothing is removed, and a start beyond the size throws
     * IndexOutOfBoundsException.
     */
    private void removeFrom(List<?> list, int start) {
        list.subList(start, list.size()).clear();
    }

    /**
     * position indexes the match rows, so it must be below the current rhythm's beat count. For
     * example, with current rhythm 0, position 2 and row 1 equal to [0,1,3], matchIndex is 3. If
     * rhythm 1's list has 1 note, nulls fill slots 1 and 2 and the note lands at slot 3. For the
     * current rhythm, a position at or past the list size appends the note at the end.
     */
    public void addSelectNote(CTMMelodyNote melodyNote, int position) {
        CTMNote ctmNote = melodyNote.getNote();
        for (int i = 0; i < mMatchIndexDoubleList.size(); i++) {
            int matchIndex = mMatchIndexDoubleList.get(i).get(position);
            if (i != mCurRhythmIndex && matchIndex != -1) {
                // 除了当前节奏，其他节奏需要匹配到位置上
                if (matchIndex < mSelectNoteDoubleList.get(i).size()) {
                    mSelectNoteDoubleList.get(i).set(matchIndex, ctmNote);
                } else {
                    // The padding makes the following add place the note exactly at matchIndex.
                    while (matchIndex > mSelectNoteDoubleList.get(i).size()) {
                        mSelectNoteDoubleList.get(i).add(null);
                    }
                    mSelectNoteDoubleList.get(i).add(ctmNote);
                }
            } else if (i == mCurRhythmIndex) {
                if (position < mSelectNoteDoubleList.get(i).size()) {
                    mSelectNoteDoubleList.get(i).set(position, ctmNote);
                } else {
                    mSelectNoteDoubleList.get(i).add(ctmNote);
                }
            }
        }
    }

    /**
     * Only the match table is rebuilt here. The stored note lists and mPreRhythmIndex are left
     * unchanged.
     */
    public void changeRhythm(int rhythmIndex) {
        // 改变当前节奏
        mCurRhythmIndex = rhythmIndex;
        mCurRhythm = mRhythmList.get(mCurRhythmIndex);

        // 初始化索引列表
        initMatchIndexList();
    }

    public RhythmModel getCurRhythm() {
        return mCurRhythm;
    }

    public int getCurRhythmIndex() {
        return mCurRhythmIndex;
    }

    public int getPreRhythmIndex() {
        return mPreRhythmIndex;
    }

    public List<RhythmModel> getRhythmList() {
        return mRhythmList;
    }

    public List<List<CTMNote>> getSelectNoteDoubleList() {
        return mSelectNoteDoubleList;
    }

    /**
     * mMatchIndexDoubleList 这个是一个二维的数组结构，第一层是指不同的节奏，第二次是指节奏中单个音符，方便之后动态的更换音符
     */
    public void initMatchIndexList() {
        mMatchIndexDoubleList.clear();
        for (int i = 0; i < mRhythmList.size(); i++) {
            List<Integer> matchIndexList;
            RhythmModel rhythmModel = mRhythmList.get(i);
            // Rows are compared by id, so any rhythm sharing the current id gets an all -1 row and
            // is skipped by the add and remove loops.
            if (rhythmModel.getId().equals(mCurRhythm.getId())) {
                matchIndexList = new ArrayList<>();
                for (int j = 0; j < mCurRhythm.getSingleBeats().size(); j++) {
                    matchIndexList.add(-1);
                }
            } else {
                // The other rhythm's beats are passed first and the current rhythm's beats second.
                // addSelectNote and removeSelectNote read the result by current-beat position.
                matchIndexList = CTMSwitchRhythmAlgorithm.matchBeatIndices(rhythmModel.getSingleBeats(), mCurRhythm.getSingleBeats());
            }
            mMatchIndexDoubleList.add(matchIndexList);
        }
    }

    /**
     * For each other rhythm, this scans current positions from deleteStartPosition and truncates
     * at the first matched index that lies inside that list. For example, with row [0,-1,2] and
     * deleteStartPosition 1, position 1 is skipped and the list is cut from index 2. The current
     * rhythm's list and the shared melody list are both cut at deleteStartPosition.
     */
    public void removeSelectNote(int deleteStartPosition) {
        for (int i = 0; i < mRhythmList.size(); i++) {
            if (i != mCurRhythmIndex) {
                for (int j = deleteStartPosition; j < mRhythmList.get(mCurRhythmIndex).getSingleBeats().size(); j++) {
                    int matchIndex = mMatchIndexDoubleList.get(i).get(j);
                    if (matchIndex != -1) { // 删除matchIndex，每一个不同的节奏后面的音符
                        if (matchIndex < mSelectNoteDoubleList.get(i).size()) {
                            removeFrom(mSelectNoteDoubleList.get(i), matchIndex);
                            // One truncation at the first in-range match already removes every
                            // later note, so the scan stops.
                            break;
                        }
                    }
                }
            } else {
                if (deleteStartPosition < mSelectNoteDoubleList.get(i).size()) {
                    removeFrom(mSelectNoteDoubleList.get(i), deleteStartPosition);
                }
                if (deleteStartPosition < mSelectMelodyNoteList.size()) {
                    removeFrom(mSelectMelodyNoteList, deleteStartPosition);
                }
            }
        }
    }

    public void setPreRhythmIndex(int preRhythmIndex) {
        this.mPreRhythmIndex = preRhythmIndex;
    }

}
