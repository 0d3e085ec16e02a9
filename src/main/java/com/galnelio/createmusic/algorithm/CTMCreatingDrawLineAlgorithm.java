/*
 * Chooses candidate pitches for a melody key point under a chord. The first key point may take any
 * of the chord's inner notes. Each later one takes the chord notes whose CTMDegree from the
 * previous melody note passes a comparison against a limit.
 */
package com.galnelio.createmusic.algorithm;

import com.galnelio.createmusic.basemodel.music.CTMChord;
import com.galnelio.createmusic.basemodel.music.CTMDegree;
import com.galnelio.createmusic.basemodel.music.CTMNote;
import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 旋律关键点选取功能
 */
public class CTMCreatingDrawLineAlgorithm {
    public static ArrayList collectNotesInDegreeRange(List notes1,CTMNote baseNote,CTMDegree maxDegree){
        //所有音
        ArrayList notes = new ArrayList();
        //结果
        ArrayList targetNotes = new ArrayList();
        //去掉相对于baseNote为CTMDegree(5,0)的note
        for (int i=0;i<notes1.size();i++){
            CTMNote note = (CTMNote) notes1.get(i);
            if (!new CTMDegree(note,baseNote).equals(new CTMDegree(5,0))){
                notes.add(note);
            }
        }
        //与baseNote的度数满足maxDegree比较要求的音
        for (int i =0;i<notes.size();i++){
            CTMNote note = (CTMNote) notes.get(i);
            CTMDegree degree = new CTMDegree(note,baseNote);
            // A note is kept only when CTMDegree.compare(degree, maxDegree) returns 3 or 4, and
            // the kept notes stay in input order.
            if (CTMDegree.compare(degree,maxDegree) == 4|| CTMDegree.compare(degree,maxDegree)== 3){
                targetNotes.add(notes.get(i));
            }
        }
        return targetNotes;
    }

    //和弦内关键点
    public static ArrayList collectChordNotes(CTMChord chord,CTMMelodyNote previousNote){
        //第一个关键点
        if (previousNote == null){
            //取和弦内所有音
            ArrayList keyNotes = new ArrayList();
            // With no previous melody note, the candidates are the getNote values of the inner
            // note list rather than getNoteList.
            for (int i=0;i<chord.getInnerNoteList().size();i++){
                keyNotes.add(chord.getInnerNoteList().get(i).getNote());
            }
            return keyNotes;
        }
        if (previousNote.getTrand()== null){
            // Either value of getTrand leads to the same call, which filters the chord's full note
            // list against the previous note's pitch with the limit CTMDegree(5,1).
            return collectNotesInDegreeRange(chord.getNoteList(),previousNote.getNote(),new CTMDegree(5,1));
        }else{
            return collectNotesInDegreeRange(chord.getNoteList(), previousNote.getNote(),new CTMDegree(5, 1));
        }
    }
}
