/*
 * Holds one song project's working state as a Serializable bean. It keeps names and text, an id, a
 * file path and raw data strings, the chosen lyric and accompaniment, the current rhythm with the
 * full rhythm list, and the selected melody notes. Every member is a plain getter or setter with
 * no checks, so callers keep related fields such as curRhythm and rhythmList consistent.
 */
package com.galnelio.createmusic.song;

import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;

import java.io.Serializable;
import java.util.List;

/**
 * 工程文件中的Song实例
 */

public class SongProject implements Serializable {
    /**
     * Java serialization compares this value on read. Changing it makes projects written earlier
     * fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -5256948005596519939L;
    private String songName, description, points, preId;
    /**
     * Stays 0 until setId is called. It is a long, while the network APIs take String ids.
     */
    private long id;
    private String time, instrumentJson, songData, songFilePath, topic;
    /**
     * Serializing a project also writes these referenced objects, so LyricModel, AccompanyModel,
     * RhythmModel and CTMMelodyNote must be serializable too, or writeObject throws
     * NotSerializableException.
     */
    private LyricModel lyric; // 歌词模块Model

    // 伴奏
    private AccompanyModel accompany;

    /**
     * rhythm: 选择的当前节奏
     * rhythmList：所有节奏
     */
    private RhythmModel curRhythm;
    private List<RhythmModel> rhythmList;
    private List<CTMMelodyNote> selectMelodyNoteList;

    /**
     * Set to 0 explicitly, which is also the int default, so a fresh project reports type 0.
     */
    private int songType = 0;

    public AccompanyModel getAccompany() {
        return accompany;
    }

    public RhythmModel getCurRhythm() {
        return curRhythm;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getInstrumentJson() {
        return instrumentJson;
    }

    public LyricModel getLyric() {
        return lyric;
    }

    public String getPoints() {
        return points;
    }

    public String getPreId() {
        return preId;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's edits change the project's
     * list.
     */
    public List<RhythmModel> getRhythmList() {
        return rhythmList;
    }

    public List<CTMMelodyNote> getSelectMelodyNoteList() {
        return selectMelodyNoteList;
    }

    public String getSongData() {
        return songData;
    }

    public String getSongFilePath() {
        return songFilePath;
    }

    public String getSongName() {
        return songName;
    }

    public int getSongType() {
        return songType;
    }

    public String getTime() {
        return time;
    }

    public String getTopic() {
        return topic;
    }

    public void setAccompany(AccompanyModel accompany) {
        this.accompany = accompany;
    }

    public void setCurRhythm(RhythmModel curRhythm) {
        this.curRhythm = curRhythm;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInstrumentJson(String instrumentJson) {
        this.instrumentJson = instrumentJson;
    }

    public void setLyric(LyricModel lyric) {
        this.lyric = lyric;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setPreId(String preId) {
        this.preId = preId;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in the project.
     */
    public void setRhythmList(List<RhythmModel> rhythmList) {
        this.rhythmList = rhythmList;
    }

    public void setSelectMelodyNoteList(List<CTMMelodyNote> selectMelodyNoteList) {
        this.selectMelodyNoteList = selectMelodyNoteList;
    }

    public void setSongData(String songData) {
        this.songData = songData;
    }

    public void setSongFilePath(String songFilePath) {
        this.songFilePath = songFilePath;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSongType(int songType) {
        this.songType = songType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
