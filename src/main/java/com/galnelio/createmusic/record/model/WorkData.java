/*
 * Serializable container for one work: cover url, custom lyric start and end timing lists, voice
 * track list, pitch shift and accompaniment volume. Accessors do no validation; unset fields stay
 * null or zero. Two setter names differ from their fields: setCustomLyricTiming and
 * setVoiceTrackDataList. Lists are stored by reference as given.
 */
package com.galnelio.createmusic.record.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作品数据
 */
public class WorkData implements Serializable {
    /**
     * 封面url
     */
    private String photoUrl;
    /**
     * 自定义歌词时轴
     */
    private ArrayList<Float> customLyricTimings;
    /**
     * 自定义歌词结束时轴
     */
    private ArrayList<Float> customLyricEndTimings;
    /**
     * 多音轨数据
     */
    private List<VoiceTrackData> voiceTrackDatas;
    /**
     * 升降调
     */
    private int pitch;
    /**
     * 伴奏音量
     */
    private float accompanyVolume;
    /**
     * Fixed so that serialized works stay readable while the field layout is compatible.
     */
    private static final long serialVersionUID = 4072539184803606996L;

    public float getAccompanyVolume() {
        return accompanyVolume;
    }

    public ArrayList<Float> getCustomLyricEndTimings() {
        return customLyricEndTimings;
    }

    public ArrayList<Float> getCustomLyricTimings() {
        return customLyricTimings;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getPitch() {
        return pitch;
    }

    public List<VoiceTrackData> getVoiceTrackDatas() {
        return voiceTrackDatas;
    }

    public void setAccompanyVolume(float accompanyVolume) {
        this.accompanyVolume = accompanyVolume;
    }

    /**
     * Keeps the caller's list object; later edits to it change this work.
     */
    public void setCustomLyricEndTimings(ArrayList<Float> customLyricEndTimings) {
        this.customLyricEndTimings = customLyricEndTimings;
    }

    /**
     * Singular name while the field is plural; callers must use this exact name.
     */
    public void setCustomLyricTiming(ArrayList<Float> customLyricTimings) {
        this.customLyricTimings = customLyricTimings;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    /**
     * Stores the reference passed in, with no copy.
     */
    public void setVoiceTrackDataList(List<VoiceTrackData> voiceTrackDatas) {
        this.voiceTrackDatas = voiceTrackDatas;
    }

}
