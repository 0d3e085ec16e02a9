/*
 * Mutable index pair that is built and adjusted through its setters; because both ends are
 * inclusive, beats 4 to 7 give startIndex 4, endIndex 7 and four beats.
 */
package com.galnelio.createmusic.song.model;

/**
 * One sentence of a rhythm as a range of single-beat indexes, both ends inclusive.
 */
public class SentenceIndexModel {
    private int startIndex;
    private int endIndex;

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
