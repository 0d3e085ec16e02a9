/*
 * Holds only the id; the setter lets the object be built by hand as well as parsed from the
 * response.
 */
package com.galnelio.createmusic.song.model;

import java.io.Serializable;

/**
 * Response of rhythm/uploadRhythm: the id the server gave the uploaded rhythm, which the song
 * upload then refers to.
 */
public class UploadRhythmModel implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
