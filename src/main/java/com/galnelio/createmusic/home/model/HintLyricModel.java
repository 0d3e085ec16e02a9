/*
 * Serializable bean holding the text of one hint lyric line; the text stays null until set.
 */
package com.galnelio.createmusic.home.model;

import java.io.Serializable;

/**
 * One hint lyric line (rhyme or theme hint) from the create-music API.
 */
public class HintLyricModel implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
