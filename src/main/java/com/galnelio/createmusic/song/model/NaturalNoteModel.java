/*
 * Read-only holder with no setters, so a key and its notes come only from parsing the JSON entry;
 * each Note pairs a note name with its label.
 */
package com.galnelio.createmusic.song.model;

import java.util.List;

/**
 * One entry of assets song/naturalNotes.json: a key (tonality) and the notes of its scale, each
 * with the scale-degree label (subName) shown for it.
 */
public class NaturalNoteModel {
    private String key;
    private List<Note> notes;

    public String getKey() {
        return key;
    }

    public List<Note> getNotes() {
        return notes;
    }

    public static class Note {
        private String name;
        private String subName;

        public String getName() {
            return name;
        }

        public String getSubName() {
            return subName;
        }
    }
}
