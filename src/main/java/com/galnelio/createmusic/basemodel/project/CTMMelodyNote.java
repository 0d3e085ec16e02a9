/*
 * Places one melody note on a beat against a chord and scores how much tension it adds relative to
 * the previous melody note. The constructor first picks the set of notes counted as expected for
 * this beat. It then sets moodFactor from whether the note is in that set and how it moves from
 * the previous note. Finally it records the movement as a CTMMelodyTrand and adds moodFactor to
 * the previous running total. Notes must be built in melody order, each taking the one before it,
 * because both the candidate set and the running total depend on the previous note's state.
 */
package com.galnelio.createmusic.basemodel.project;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.galnelio.createmusic.algorithm.CTMCreatingDrawLineAlgorithm;
import com.galnelio.createmusic.basemodel.music.CTMChord;
import com.galnelio.createmusic.basemodel.music.CTMDegree;
import com.galnelio.createmusic.basemodel.music.CTMNote;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.song.helper.DrawMusicConstantManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CTMMelodyNote implements Serializable, Cloneable {
    private static final long serialVersionUID = 5791839159161198710L;
    private int index;

    private CTMNote note;
    private RhythmModel.CTMRhythmBeat beat;
    private CTMMelodyTrand trand;
    private int moodFactor;
    private int totalMoodFactor;
    private RectF rectF;

    public CTMMelodyNote(CTMNote note, String pitch, CTMChord chord, RhythmModel.CTMRhythmBeat beat, CTMMelodyNote lastMelodyNote) {
        this.note = note;
        this.beat = beat;

        // Without a chord the candidate set and scoring are skipped, so moodFactor stays 0 and a
        // note after the first keeps a null trand.
        if(chord != null) {
            //常规情绪因子
            List<CTMNote> noteList;
            switch (beat.getType()) {
                // Any beat type other than 0 or 1 gives an empty candidate list, so the note
                // always scores moodFactor 3 below.
                default:
                    noteList = new ArrayList<>();
                    break;
                case 1:
                    noteList = CTMCreatingDrawLineAlgorithm.collectChordNotes(chord, lastMelodyNote);
                    break;
                case 0:
                    noteList = DrawMusicConstantManager.getInstance().naturalNotes;
                    // With no previous note, the natural notes are used as they are.
                    if(lastMelodyNote != null) {
                        // A previous note without a trand (the first note, or one built without a
                        // chord) limits candidates to natural notes within degree (5, PURE) of it.
                        if(lastMelodyNote.getTrand() == null) {
                            noteList = CTMCreatingDrawLineAlgorithm.collectNotesInDegreeRange(noteList, lastMelodyNote.getNote(), new CTMDegree(5, CTMDegree.PURE));
                        } else if(lastMelodyNote.getTotalMoodFactor() >= 3) {
                            noteList = CTMCreatingDrawLineAlgorithm.collectChordNotes(chord, lastMelodyNote);
                        } else if(lastMelodyNote.getTrand().getType() == CTMMelodyTrand.STEP && lastMelodyNote.getTotalMoodFactor() >= 2) {
                            noteList = CTMCreatingDrawLineAlgorithm.collectChordNotes(chord, lastMelodyNote);
                        } else {
                            // Otherwise chord notes come first, followed by the natural notes near
                            // the previous note; removeAll before addAll keeps each note once and
                            // moves shared ones to the end. After a jump the range tightens to (3,
                            // SMALL); after anything else it is (5, PURE).
                            if(lastMelodyNote.getTrand().getType() == CTMMelodyTrand.JUMP){
                                List<CTMNote> resultNotes = CTMCreatingDrawLineAlgorithm.collectChordNotes(chord, lastMelodyNote);
                                List<CTMNote> prefixNotes = CTMCreatingDrawLineAlgorithm.collectNotesInDegreeRange(noteList, lastMelodyNote.getNote(), new CTMDegree(3, CTMDegree.SMALL));
                                resultNotes.removeAll(prefixNotes);
                                resultNotes.addAll(prefixNotes);
                                noteList = resultNotes;
                            } else {
                                List<CTMNote> resultNotes = CTMCreatingDrawLineAlgorithm.collectChordNotes(chord, lastMelodyNote);
                                List<CTMNote> prefixNotes = CTMCreatingDrawLineAlgorithm.collectNotesInDegreeRange(noteList, lastMelodyNote.getNote(), new CTMDegree(5, CTMDegree.PURE));
                                resultNotes.removeAll(prefixNotes);
                                resultNotes.addAll(prefixNotes);
                                noteList = resultNotes;
                            }
                        }
                    }
                    break;
            }
            // A note outside the candidate list scores 3, the highest factor, whatever its
            // movement.
            if(!noteList.contains(note)) {
                moodFactor = 3;
            } else {
                if (lastMelodyNote == null) {
                    if (chord.getNoteList().contains(note)) {
                        moodFactor = 0;
                    } else {
                        moodFactor = 1;
                    }
                } else {
                    // Motion onto a chord note classifies as RETURN and lowers the factor, by 4
                    // for grades 1, 3 and 5 and by 1 for other grades; steps add 1 and jumps add
                    // 2.
                    int trandType = new CTMMelodyTrand(lastMelodyNote.getNote(), note, chord).getType();
                    switch (trandType) {
                        case CTMMelodyTrand.STEP:
                            moodFactor = 1;
                            break;
                        case CTMMelodyTrand.JUMP:
                            moodFactor = 2;
                            break;
                        case CTMMelodyTrand.EQUAL:
                            moodFactor = 0;
                            break;
                        case CTMMelodyTrand.RETURN:
                            int grade = chord.grade(note);
                            if(grade == 1 || grade == 3 || grade == 5) {
                                moodFactor = -4;
                            } else {
                                moodFactor = -1;
                            }
                            break;
                        default:
                            moodFactor = 0;
                            break;
                    }
                }
            }
        }

        if(lastMelodyNote != null) {
            if(chord != null) {
                trand = new CTMMelodyTrand(lastMelodyNote.getNote(), note, chord);
            }
            // The running total is clamped to 0..4: a total of 3 followed by a grade-3 return
            // gives 3 - 4 = -1, stored as 0, and a total of 3 followed by a jump gives 5, stored
            // as 4.
            totalMoodFactor = Math.min(4, Math.max(0, lastMelodyNote.getTotalMoodFactor() + moodFactor));
        } else {
            trand = null;
            // The first note's total is its own factor, unclamped, which can only be 0, 1 or 3.
            totalMoodFactor = moodFactor;
        }
    }

    @Override
    @NonNull
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
            return obj;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public RhythmModel.CTMRhythmBeat getBeat() {
        return beat;
    }

    public int getIndex() {
        return index;
    }

    public int getMoodFactor() {
        return moodFactor;
    }

    public CTMNote getNote() {
        return note;
    }

    public RectF getRectF() {
        return rectF;
    }

    public int getTotalMoodFactor() {
        return totalMoodFactor;
    }

    public CTMMelodyTrand getTrand() {
        return trand;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMoodFactor(int moodFactor) {
        this.moodFactor = moodFactor;
    }

    public void setNote(CTMNote note) {
        this.note = note;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    public void setTotalMoodFactor(int totalMoodFactor) {
        this.totalMoodFactor = totalMoodFactor;
    }

    public void setTrand(CTMMelodyTrand trand) {
        this.trand = trand;
    }
}
