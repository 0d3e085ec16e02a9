/*
 * Serializable record of one lyric draft: title, topic, tags, time text, lyric type, an optional
 * linked song, accompaniment and rhyme template, a creation description, and the sentences as a
 * JSON string with a separate count. Nothing is computed besides the default id, and each setter
 * stores its value as given.
 */
package com.galnelio.createmusic.lyric.model;

import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.home.model.RhymeTemplateModel;

import java.io.Serializable;

/**
 * Serializing a project also writes song, accompany and rhymeTemplate, so each of them that is
 * non-null must itself be serializable, or NotSerializableException is thrown.
 */
public class LyricProject implements Serializable {
    /**
     * Fixed so that instances serialized earlier can still be read back; changing it makes older
     * serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8742597221734485498L;
    /**
     * Values for lyricType. The setter accepts any int, not only these three.
     */
    public static final int LYRIC_TYPE_NORMAL = 0;
    public static final int LYRIC_TYPE_FREEDOM = 1;
    public static final int LYRIC_TYPE_RHYME = 2;

    /**
     * 歌词标题
     */
    private String title;
    /**
     * 歌词主题
     */
    private String topic;
    /**
     * 歌词标签
     */
    private String tags;

    /**
     * Kept as plain text, and no format is checked here.
     */
    private String time;

    /**
     * 当前歌词的类型 0 普通 1 自由 2 押韵
     */
    private int lyricType = LYRIC_TYPE_NORMAL;
    /**
     * 关联的音乐
     */
    private SongModel song;

    /**
     * 关联的伴奏
     */
    private AccompanyModel accompany;

    /**
     * 创作描述
     */
    private String description;

    /**
     * 关联的押韵
     */
    private RhymeTemplateModel rhymeTemplate;

    /**
     * 句子个数
     */
    private int sentenceCount;

    /**
     * Stored as a raw JSON string and not parsed here, so sentenceCount is never checked against
     * it.
     */
    private String sentencesJson;

    /**
     * Defaults to the wall-clock millisecond at construction, so two projects built in the same
     * millisecond share an id unless setId replaces one.
     */
    private long id = System.currentTimeMillis();

    public AccompanyModel getAccompany() {
        return accompany;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public int getLyricType() {
        return lyricType;
    }

    public RhymeTemplateModel getRhymeTemplate() {
        return rhymeTemplate;
    }

    public int getSentenceCount() {
        return sentenceCount;
    }

    public String getSentencesJson() {
        return sentencesJson;
    }

    public SongModel getSong() {
        return song;
    }

    public String getTags() {
        return tags;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic() {
        return topic;
    }

    public void setAccompany(AccompanyModel accompany) {
        this.accompany = accompany;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLyricType(int lyricType) {
        this.lyricType = lyricType;
    }

    public void setRhymeTemplate(RhymeTemplateModel rhymeTemplate) {
        this.rhymeTemplate = rhymeTemplate;
    }

    public void setSentenceCount(int sentenceCount) {
        this.sentenceCount = sentenceCount;
    }

    public void setSentencesJson(String sentencesJson) {
        this.sentencesJson = sentencesJson;
    }

    public void setSong(SongModel song) {
        this.song = song;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
