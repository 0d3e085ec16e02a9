/*
 * Serializable holder for a template record. It carries display strings (color, cover, rhymeName,
 * rhymeNameCN), identifiers, integer counters and a list of WordModel entries. Each WordModel has
 * an id, a text and a list of tag strings. All accessors read or write fields directly, so lists
 * are stored and returned as the same instances, not copied, and callers share them.
 */
package com.galnelio.createmusic.home.model;

import java.io.Serializable;
import java.util.List;

public class RhymeTemplateModel implements Serializable {
    private String color;
    private String cover;
    private String id;
    private int lyricCount;
    /**
     * Like the other int fields, it defaults to 0 when not set. The class applies no range check.
     */
    private int rhymeIndex;
    private String rhymeName;
    private String rhymeNameCN;
    /**
     * Stored as given and not interpreted by this class.
     */
    private int status;
    private String themeId;
    /**
     * Null until set. getWords returns this same list instance, so changes a caller makes to it
     * are visible through the model.
     */
    private List<WordModel> words;
    private int workCount;

    /**
     * A static nested class, so it can be created and serialized without an enclosing template
     * instance.
     */
    public static class WordModel implements Serializable {
        private String id;
        /**
         * Null until set and returned as the same instance, so callers must handle a null or
         * shared list.
         */
        private List<String> tags;
        private String text;

        public String getId() {
            return this.id;
        }

        public List<String> getTags() {
            return this.tags;
        }

        public String getText() {
            return this.text;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public String getColor() {
        return this.color;
    }

    public String getCover() {
        return this.cover;
    }

    public String getId() {
        return this.id;
    }

    public int getLyricCount() {
        return this.lyricCount;
    }

    public int getRhymeIndex() {
        return this.rhymeIndex;
    }

    public String getRhymeName() {
        return this.rhymeName;
    }

    public String getRhymeNameCN() {
        return this.rhymeNameCN;
    }

    public int getStatus() {
        return this.status;
    }

    public String getThemeId() {
        return this.themeId;
    }

    public List<WordModel> getWords() {
        return this.words;
    }

    public int getWorkCount() {
        return this.workCount;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLyricCount(int lyricCount) {
        this.lyricCount = lyricCount;
    }

    public void setRhymeIndex(int rhymeIndex) {
        this.rhymeIndex = rhymeIndex;
    }

    public void setRhymeName(String rhymeName) {
        this.rhymeName = rhymeName;
    }

    public void setRhymeNameCN(String rhymeNameCN) {
        this.rhymeNameCN = rhymeNameCN;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setWords(List<WordModel> words) {
        this.words = words;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }
}
