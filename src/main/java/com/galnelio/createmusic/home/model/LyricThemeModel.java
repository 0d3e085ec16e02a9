/*
 * Serializable bean with a lyric theme's id and display text; both are strings with no defaults.
 */
package com.galnelio.createmusic.home.model;

import java.io.Serializable;

/**
 * Lyric theme from lyric/getLyricThemeList; id "-1" is the local "我的" entry.
 */
public class LyricThemeModel implements Serializable {
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
