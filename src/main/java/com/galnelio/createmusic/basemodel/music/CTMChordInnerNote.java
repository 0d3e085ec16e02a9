/*
 * Pairs a note with its grade inside a chord; CTMChord searches these pairs by grade or by note
 * index, and neither field is checked when set.
 */
package com.galnelio.createmusic.basemodel.music;

import java.io.Serializable;

public class CTMChordInnerNote implements Serializable {
    private CTMNote note;
    private int grade;

    public CTMChordInnerNote(CTMNote note, int grade) {
        this.note = note;
        this.grade = grade;
    }

    public int getGrade() {
        return grade;
    }

    public CTMNote getNote() {
        return note;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setNote(CTMNote note) {
        this.note = note;
    }
}
