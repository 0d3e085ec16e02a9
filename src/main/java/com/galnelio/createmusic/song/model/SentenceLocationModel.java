/*
 * Immutable pair of pixel positions set once in the constructor, so changing a span means creating
 * a new object.
 */
package com.galnelio.createmusic.song.model;

/**
 * Horizontal pixel span of one sentence on the composer grid.
 */
public class SentenceLocationModel {
    private final int start;
    private final int end;

    public SentenceLocationModel(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
