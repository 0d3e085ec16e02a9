/*
 * Describes a chord as a name plus a list of inner notes, each with an integer grade and a note
 * name. Both levels are serializable, so a whole chord can be written as one object graph.
 */
package com.galnelio.createmusic.song.model;

import java.io.Serializable;
import java.util.List;

/**
 * 和弦
 */
public class ChordsModel implements Serializable {
    /**
     * The list is null until it is set, and the getter returns the stored list itself, so edits
     * made through it change this chord.
     */
    private List<InnerNote> innerNotes;
    private String name;

    public List<InnerNote> getInnerNotes() {
        return innerNotes;
    }

    public String getName() {
        return name;
    }

    public void setInnerNotes(List<InnerNote> innerNotes) {
        this.innerNotes = innerNotes;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * It is static so it can be built without an enclosing chord, and it is Serializable because
     * the elements of innerNotes are written along with the chord.
     */
    public static class InnerNote implements Serializable {
        /**
         * 与本主音的差值
         */
        private int grade;
        private String noteName;

        public int getGrade() {
            return grade;
        }

        public String getNoteName() {
            return noteName;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setNoteName(String noteName) {
            this.noteName = noteName;
        }
    }
}
