/*
 * Holds one accompaniment genre's id and display text as a serializable bean with plain getters
 * and setters.
 */
package com.galnelio.createmusic.home.model;

import java.io.Serializable;

/**
 * Accompaniment genre (风格) from accompany/getGenreList and getTagList; passed whole in bundles.
 */
public class AccompanyGenreModel implements Serializable {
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
