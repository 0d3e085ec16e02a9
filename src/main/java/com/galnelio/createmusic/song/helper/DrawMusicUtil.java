/*
 * Static helpers for the drawing view. They place a melody note on screen from its beat and pitch,
 * choose note colours, map beats to sentences, and build chord candidate notes. Positions use
 * DrawMusicViewConstant and the natural-note list of DrawMusicConstantManager, whose order gives
 * the rows of the grid.
 */
package com.galnelio.createmusic.song.helper;

import android.content.Context;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.music.CTMChord;
import com.galnelio.createmusic.basemodel.music.CTMNote;
import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.model.SentenceIndexModel;

import java.util.ArrayList;
import java.util.List;

public class DrawMusicUtil {
    /**
     * 布局旋律坐标音符
     */
    public static void layoutMelodyNote(CTMMelodyNote melodyNote, RhythmModel rhythmModel, RhythmModel.CTMRhythmBeat beat, CTMNote item, int left, int beatPx) {
        List<CTMNote> listNoteB = DrawMusicConstantManager.getInstance().naturalNotes;
        List<RhythmModel.CTMRhythmBeat> list = rhythmModel.getSingleBeats();
        // The horizontal centre is the beat's start in beats times the pixel width of one beat,
        // plus the left offset.
        float X = left + beat.getStart() * beatPx;
        float Y = 0;
        int xIndex = -1;
        int index = -1;
        int y = -1;

        // Row of the note in the natural-note list, or -1 if its index is not in the list.
        for (int i = 0; i < listNoteB.size(); i++) {
            if (listNoteB.get(i).getIndex() == item.getIndex()) {
                y = i;
                break;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (beat.equals(list.get(i))) {
                index = i;
                break;
            }
        }
        if ((index != -1) && (y != -1)) {
            xIndex = index;
            // Rows are flipped, so the last natural note sits at originOffset and each earlier one
            // noteSpacing lower. With 15 notes, row 0 is at 14 * noteSpacing + originOffset.
            Y = (listNoteB.size() - 1 - y) * DrawMusicViewConstant.noteSpacing + DrawMusicViewConstant.originOffset;
        }
        // The rect is set only when both the beat and the note were found and X and Y are
        // non-zero, and it is grown by radius plus padding on each side. Otherwise the note keeps
        // its old rect and index.
        if ((X != 0) && (Y != 0) && (xIndex != -1)) {
            melodyNote.setRectF(new RectF(X - DrawMusicViewConstant.noteRadius - DrawMusicViewConstant.horizontalPadding, Y - DrawMusicViewConstant.noteRadius - DrawMusicViewConstant.verticalPadding,
                    X + DrawMusicViewConstant.noteRadius + DrawMusicViewConstant.horizontalPadding, Y + DrawMusicViewConstant.noteRadius + DrawMusicViewConstant.verticalPadding));
            melodyNote.setIndex(xIndex);
        }
    }

    /**
     * Types 0 to 3 map to the normal, select, selected and warn colours; any other value gets the
     * default colour.
     */
    public static int getNoteColor(Context context, int noteType) {
        int color;
        switch (noteType) {
            case 0:
                color = ContextCompat.getColor(context, R.color.drawmusic_note_circle);
                break;
            case 1:
                color = ContextCompat.getColor(context, R.color.drawmusic_note_circle_select);
                break;
            case 2:
                color = ContextCompat.getColor(context, R.color.drawmusic_note_circle_selected);
                break;
            case 3:
                color = ContextCompat.getColor(context, R.color.drawmusic_note_warn);
                break;
            default:
                color = ContextCompat.getColor(context, R.color.drawmusic_note_default);
                break;
        }
        return color;
    }


    //find current beat in a sentence of index
    public static int findSentenceIndex(List<List<RhythmModel.CTMRhythmBeat>> beats, RhythmModel.CTMRhythmBeat first) {
        // Returns the first sentence that contains a beat equal to first, or -1 when none does.
        for (int i = 0; i < beats.size(); i++) {
            for (int j = 0; j < beats.get(i).size(); j++) {
                if (beats.get(i).get(j).equals(first)) {
                    return i;
                }
            }
        }
        return -1;
    }

    // build sentence index list from rhythm
    public static ArrayList<SentenceIndexModel> buildSentenceIndexList(RhythmModel rhythm) {
        ArrayList<SentenceIndexModel> sentenceIndexList = new ArrayList<>();
        int startIndex = 0, endIndex = 0;
        // Indices are inclusive and count across all sentences in order, so sizes 4 and 3 give
        // 0..3 and 4..6. An empty rhythm gives an empty list.
        for (int i = 0; i < rhythm.getBeats().size(); i++) {
            SentenceIndexModel sentenceIndex = new SentenceIndexModel();
            if (i == 0) {
                startIndex = 0;
                endIndex = rhythm.getBeats().get(i).size() - 1;
            } else {
                startIndex += rhythm.getBeats().get(i - 1).size();
                endIndex += rhythm.getBeats().get(i).size();
            }
            sentenceIndex.setStartIndex(startIndex);
            sentenceIndex.setEndIndex(endIndex);
            sentenceIndexList.add(sentenceIndex);
        }
        return sentenceIndexList;
    }



    public static ArrayList<CTMMelodyNote> createChordNotes(DrawMusicContentData contentData, int rhythmIndex, CTMMelodyNote validNote){
        if(rhythmIndex < contentData.getRhythm().getSingleBeats().size()){
            RhythmModel.CTMRhythmBeat firstBeat = contentData.getRhythm().getSingleBeats().get(rhythmIndex);
            CTMChord chord = contentData.getAccompany().getCtmChord(firstBeat);
            if(chord != null){
                ArrayList<CTMMelodyNote> chordNotes = new ArrayList<>();
                List<CTMNote> listNoteB = DrawMusicConstantManager.getInstance().naturalNotes;
                // Walks the natural notes from last to first, so the list runs from the top of the
                // grid to the bottom; each note is tied to the same chord, beat and validNote.
                for (int i = listNoteB.size()-1; i >= 0 ; i--) {
                    chordNotes.add(new CTMMelodyNote(listNoteB.get(i),"",chord,firstBeat,validNote));
                }
                return chordNotes;
            }
        }
        // Null when rhythmIndex is past the last beat or the accompaniment has no chord for that
        // beat.
        return null;
    }

}
