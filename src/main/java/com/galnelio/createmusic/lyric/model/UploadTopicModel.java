/*
 * Immutable: id and text are set only in the constructor. Gson writes the private field names as
 * JSON keys, so renaming a field changes the sent JSON.
 */
package com.galnelio.createmusic.lyric.model;

import java.io.Serializable;

/**
 * One topic chip sent with a publish (serialized by Gson as part of a JSON list). The text
 * includes the leading "#".
 */
public class UploadTopicModel implements Serializable {

    private String id;
    private String text;

    public UploadTopicModel(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
