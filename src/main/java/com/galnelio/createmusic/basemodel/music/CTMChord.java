/*
 * Models a named chord as a list of notes tagged with grades and answers lookups over that list:
 * the notes with chosen grades, the grade of a given note, the grade-1 note whose name ends in
 * "3", and the chord notes closest to a reference note. Notes are matched by index, either through
 * CTMNote.equals or by comparing indexes directly, so two note objects with the same index count
 * as one pitch. Distances come from CTMDegree and are ranked with CTMDegree.compare.
 */
package com.galnelio.createmusic.basemodel.music;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CTMChord implements Serializable {

    private String name;
    private List<CTMChordInnerNote> innerNoteList;

    public CTMChord(String name, List<CTMChordInnerNote> innerNoteList) {
        this.name = name;
        this.innerNoteList = innerNoteList;
    }

    /**
     * Returns the first inner note with grade 1 whose name ends in "3", or null; CTMDegree's
     * chord-to-chord constructor falls back to a fixed degree when this is null.
     */
    public CTMNote baseNote3() {
        for (int i = 0; i < innerNoteList.size(); ++i) {
            if(innerNoteList.get(i).getGrade() == 1 && innerNoteList.get(i).getNote().getName().endsWith("3")) {
                return innerNoteList.get(i).getNote();
            }
        }
        return null;
    }

    public List<CTMChordInnerNote> getInnerNoteList() {
        return innerNoteList;
    }

    public String getName() {
        return name;
    }

    /**
     * Builds a new list in chord order; unlike the other lookups, it returns an empty list when
     * the inner list is null.
     */
    public List<CTMNote> getNoteList() {
        List<CTMNote> noteList = new ArrayList<>();
        if(innerNoteList != null) {
            for (int i = 0; i < innerNoteList.size(); ++i) {
                noteList.add(innerNoteList.get(i).getNote());
            }
        }
        return noteList;
    }

    /**
     * Keeps chord order and adds each inner note at most once, since the inner loop stops at the
     * first matching grade; passing grades [1, 1] still yields each grade-1 note once.
     */
    public List<CTMNote> getNotes(List<Integer> grades) {
        List<CTMNote> notes = new ArrayList<>();
        for (int i = 0; i < innerNoteList.size(); ++i) {
            for (int j = 0; j < grades.size(); ++j) {
                if (innerNoteList.get(i).getGrade() == grades.get(j)) {
                    notes.add(innerNoteList.get(i).getNote());
                    break;
                }
            }
        }
        return notes;
    }

    /**
     * Matches by index and returns the first grade found, or -1 when the note is not in the chord.
     */
    public int grade(CTMNote note) {
        for(int i = 0; i < innerNoteList.size(); ++i) {
            if(innerNoteList.get(i).getNote().getIndex() == note.getIndex()) {
                return innerNoteList.get(i).getGrade();
            }
        }
        return -1;
    }

    /**
     * Keeps every chord note with one of the given grades that is also in source and is tied for
     * the smallest degree from baseNote; a strictly smaller degree clears the earlier ties. The
     * starting bound (8, BIG) admits only degrees no larger than it, so an empty list comes back
     * when nothing qualifies.
     */
    public List<CTMNote> nearestChordInnerNote(CTMNote baseNote, List<CTMNote> source, List<Integer> grades) {
        CTMDegree nearestInnerNoteDegree = new CTMDegree(8,2);
        List<CTMNote> nearestInnerNotes = new ArrayList<>();
        List<CTMNote> notes = getNotes(grades);
        for (int i = 0; i < notes.size(); ++i) {
            if(source.contains(notes.get(i))) {
                CTMDegree tempDegree = new CTMDegree(baseNote, notes.get(i));
                if(CTMDegree.compare(tempDegree, nearestInnerNoteDegree) == CTMDegree.LOWER) {
                    nearestInnerNotes.clear();
                    nearestInnerNotes.add(notes.get(i));
                    nearestInnerNoteDegree = tempDegree;
                } else if (CTMDegree.compare(tempDegree, nearestInnerNoteDegree) == CTMDegree.EQUAL) {
                    nearestInnerNotes.add(notes.get(i));
                }
            }
        }
        return nearestInnerNotes;
    }

    public void setInnerNoteList(List<CTMChordInnerNote> noteList) {
        this.innerNoteList = noteList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
