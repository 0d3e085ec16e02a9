/*
 * Holds one recorded work: its song, lyric, vocal tracks, accompaniment volume, pitch, custom
 * lyric timings and file paths, and is passed between screens through Intent extras. The id is the
 * creation time in milliseconds, and the work file, HQ file and first voice file names are all
 * built from it. When built from an existing work that has a URL, the constructor copies that URL
 * into the song and writes the work's saved accompaniment volume and pitch into the song's JSON
 * data. getWorkData turns the current state into the JSON string for a WorkData object.
 */
package com.galnelio.createmusic.record;

import android.text.TextUtils;

import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.model.WorkInfoModel;
import com.galnelio.createmusic.record.model.HarmonyBean;
import com.galnelio.createmusic.record.model.VoiceTrackData;
import com.galnelio.createmusic.record.model.WorkData;
import com.galnelio.createmusic.song.model.SongData;
import com.galnelio.createmusic.utils.CTMFileUtils;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作品信息
 */
public class WorkProject implements Serializable {
    /** Track names: lead voice, then harmonies A to D (same order as RecordingHarmonyView). */
    public static final String[] HARMONY_NAMES = {"主唱", "和声A", "和声B", "和声C", "和声D"};


    /**
     * Preference key for the last accompaniment volume: the constructor reads it and
     * setAccompanyVolume writes it, so a new project starts at the last volume set, or 0.8 if none
     * was ever saved.
     */
    public static final String KEY_ACCOMPANY_VOLUME = "key_work_accompany_volume";
    public static final float DEFAULT_ACCOMPANY_VOLUME = 0.8f;
    private static final long serialVersionUID = 7696536122637094456L;
    /**
     * Creation time in milliseconds; every derived file name (work, HQ, voice track "id + 0")
     * comes from this value.
     */
    private final long id;
    private final SongModel song;               //歌曲信息
    private String title;                       //作品标题
    private String description;                 //作品描述
    private String topic;                       //作品话题
    private String coverPath;                   //作品封面
    private String preId;
    private String time;                        //作品时间
    private boolean isDraft;                    //是否为草稿
    private long currentWorkTime;               //当前作品的总时长
    private List<HarmonyBean> harmonyBeanList;  //多轨音源
    private String workFilePath;                //作品文件路径
    private final WorkInfoModel workInfo;
    private float accompanyVolume;              //伴奏音量
    private boolean isAccompanyMute;            //伴奏是否静音
    private int pitch = 0;                      //音高
    /**
     * Stays null until setCustomLyricTiming is called; getWorkData saves it only when every line
     * after the first has a non-zero time.
     */
    private ArrayList<Float> customLyricTimings;
    private LyricModel lyric;
    private boolean isUseHeadSet;
    /**
     * Final and initialised to true, so isTagHarmony always returns true.
     */
    private final boolean isTagHarmony = true;

    /**
     * If workInfo has a non-empty URL, song must be non-null, because its URL and data are written
     * here.
     */
    public WorkProject(LyricModel lyric, SongModel song, WorkInfoModel workInfo) {
        this.isDraft = false;
        this.currentWorkTime = 0;
        this.harmonyBeanList = new ArrayList<>();
        this.lyric = lyric;
        this.song = song;
        this.workInfo = workInfo;
        id = System.currentTimeMillis();
        accompanyVolume = CTMPreference.getFloat(KEY_ACCOMPANY_VOLUME, DEFAULT_ACCOMPANY_VOLUME);
        // The default work path is derived from the id, but unlike getWorkHqFilePath it can later
        // be replaced through setWorkFilePath.
        workFilePath = CTMFileUtils.getWorkFile(String.valueOf(id)).getAbsolutePath();
        //已有作品时沿用其伴奏音量与音高
        if (workInfo != null && !TextUtils.isEmpty(workInfo.getUrl())) {
            // The song's URL is replaced by the work's URL.
            song.setUrl(workInfo.getUrl());
            if (!TextUtils.isEmpty(workInfo.getData())) {
                WorkData workData = GsonUtil.getGson().fromJson(workInfo.getData(),
                        new TypeToken<WorkData>() {
                        }.getType());
                // Null or empty song data leaves songData null, and then nothing is written back.
                SongData songData = GsonUtil.getGson().fromJson(song.getData(),
                        new TypeToken<SongData>() {
                        }.getType());
                if (songData != null) {
                    // The work's saved volume and pitch overwrite the song's values, and the song
                    // data is then serialized back into the song, so this project's own
                    // accompanyVolume and pitch fields are not changed.
                    songData.setAccompanyVolume(workData.getAccompanyVolume());
                    songData.setPitch(workData.getPitch());
                    song.setData(GsonUtil.getGson().toJson(songData));
                }
            }
        }
    }

    public float getAccompanyVolume() {
        return accompanyVolume;
    }

    public void setAccompanyVolume(float accompanyVolume) {
        this.accompanyVolume = accompanyVolume;
        // Each call also updates the shared preference, which becomes the starting volume for the
        // next project built.
        CTMPreference.putFloat(KEY_ACCOMPANY_VOLUME, accompanyVolume);
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getCurrentWorkTime() {
        return currentWorkTime;
    }

    public void setCurrentWorkTime(long currentWorkTime) {
        this.currentWorkTime = currentWorkTime;
    }

    public ArrayList<Float> getCustomLyricTimings() {
        return customLyricTimings;
    }

    public void setCustomLyricTiming(ArrayList<Float> ts) {
        // The list is stored as given, so later changes the caller makes to it show up here.
        customLyricTimings = ts;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<HarmonyBean> getHarmonyBeanList() {
        // The getter fills an empty list with a lead-vocal track, so callers always get at least
        // one entry; with id 123 its voice file is named "1230".
        if (ObjectUtils.isEmpty(harmonyBeanList)) {
            harmonyBeanList.add(new HarmonyBean(true, "主唱", 0,
                    CTMFileUtils.getVoiceFile(id + "0").getAbsolutePath()));
        }
        return harmonyBeanList;
    }

    public long getId() {
        return id;
    }

    public LyricModel getLyric() {
        return lyric;
    }

    public void setLyric(LyricModel lyric) {
        this.lyric = lyric;
    }

    public int getPitch() {
        return pitch;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public String getPreId() {
        return preId;
    }

    public void setPreId(String preId) {
        this.preId = preId;
    }

    public SongModel getSong() {
        return song;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Example: timings [0, 1.2, 3.4] are saved because index 0 is skipped in the check, while [0,
     * 1.2, 0] are left out entirely.
     */
    public String getWorkData() {
        WorkData workData = new WorkData();
        workData.setPitch(getPitch());
        workData.setAccompanyVolume(getAccompanyVolume());
        if (ObjectUtils.isNotEmpty(getCustomLyricTimings())) {
            //仅当除第一句外每句都有时间时才保存
            boolean isComplete = true;
            for (int i = 1; i < getCustomLyricTimings().size(); i++) {
                if (getCustomLyricTimings().get(i) == 0) {
                    isComplete = false;
                    break;
                }
            }
            if (isComplete) {
                workData.setCustomLyricTiming(getCustomLyricTimings());
            }
        }
        List<VoiceTrackData> voiceTrackDataList = new ArrayList<>();
        // Going through getHarmonyBeanList means the lead track is created first if the list is
        // empty; the list must hold at most five entries, since names come from HARMONY_NAMES by
        // index.
        for (int i = 0; i < getHarmonyBeanList().size(); i++) {
            HarmonyBean bean = getHarmonyBeanList().get(i);
            // The second argument is false only for the first (lead) track; the sound image value
            // is divided by 100, so 50 becomes 0.5.
            voiceTrackDataList.add(new VoiceTrackData(0, i != 0, bean.getVoiceVolume(),
                    HARMONY_NAMES[i], bean.getSoundImageNum() / 100f,
                    bean.getSoundEffectSelectServerId()));
        }
        workData.setVoiceTrackDataList(voiceTrackDataList);
        return GsonUtil.getGson().toJson(workData);
    }

    public String getWorkFilePath() {
        return workFilePath;
    }

    public void setWorkFilePath(String workFilePath) {
        this.workFilePath = workFilePath;
    }

    public String getWorkHqFilePath() {
        // Computed from the id on each call rather than stored.
        return CTMFileUtils.getWorkHqFile(String.valueOf(id)).getAbsolutePath();
    }

    public WorkInfoModel getWorkInfo() {
        return workInfo;
    }

    public boolean isAccompanyMute() {
        return isAccompanyMute;
    }

    public void setAccompanyMute(boolean accompanyMute) {
        isAccompanyMute = accompanyMute;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    public boolean isTagHarmony() {
        return isTagHarmony;
    }

    public boolean isUseHeadSet() {
        return isUseHeadSet;
    }

    public void setUseHeadSet(boolean useHeadSet) {
        isUseHeadSet = useHeadSet;
    }
}
