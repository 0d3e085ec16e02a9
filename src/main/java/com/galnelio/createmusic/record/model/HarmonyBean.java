/*
 * Holds the settings of one harmony track: index, name, data file path, volume, alignment time,
 * sound effect ids, mute, sound image and selection. The constructor seeds volume and both sound
 * effect ids from CTMPreference, so every new track starts with the values saved last. Only a
 * track whose name equals LEAD_SINGER writes volume and effect changes back to preferences; other
 * tracks keep their changes in memory only. The remaining fields start fresh on each construction.
 */
package com.galnelio.createmusic.record.model;

import com.galnelio.createmusic.utils.CTMPreference;

import java.io.Serializable;

/**
 * Model of Harmony item
 */
public class HarmonyBean implements Serializable {

    /**
     * These keys are shared by the constructor reads and the setter writes, so renaming one would
     * leave the stored values unreachable.
     */
    private static final String KEY_VOICE_VOLUME = "key_voice_volume";
    private static final String KEY_SELECT_SOUND_EFFECT = "key_select_sound_effect";
    private static final String KEY_SELECT_SOUND_EFFECT_SERVER_ID = "key_select_sound_effect_server_id";

    /**
     * Used only when no volume has been stored yet.
     */
    private static final float DEFAULT_VOICE_VOLUME = 0.8f;

    /**
     * Name that marks the lead track; the setters here and RecordingHarmonyItemView.setSelected
     * compare against it with equals.
     */
    public static final String LEAD_SINGER = "主唱";

    /**
     * Fixed so that serialized instances stay readable while the field layout is compatible.
     */
    private static final long serialVersionUID = -811791462862407535L;

    /**
     * 和声视图索引
     */
    private final int index;
    /**
     * 和声视图名称
     */
    private String name;
    /**
     * 和声数据文件保存除路径
     */
    private final String filePath;

    /**
     * 声音大小
     */
    private float voiceVolume;

    /**
     * 人声对齐时间，单位：毫秒
     */
    private int voiceAligningTime;

    /**
     * 音效id
     */
    private int soundEffectSelectId;

    /**
     * 服务端音效id
     */
    private String soundEffectSelectServerId;

    /**
     * 是否静音
     */
    private boolean isMute;
    /**
     * 音像id
     */
    private int soundImageNum;

    /**
     * 和声视图是否被选中
     */
    private boolean isSelect;

    /**
     * Constructor
     *
     * @param isSelect 和声视图是否被选中
     * @param name     名称
     * @param index    索引
     * @param filePath 和声数据文件保存除路径
     */
    public HarmonyBean(boolean isSelect, String name, int index, String filePath) {
        this.isSelect = isSelect;
        this.name = name;
        this.index = index;
        this.filePath = filePath;

        // Volume goes through getPreferences().getFloat, while the effect ids use
        // getInt2/getString2; setVoiceVolume and setSoundEffectSelectId write through the same
        // matching paths, so each read/write pair must change together.
        this.voiceVolume = CTMPreference.getPreferences().getFloat(KEY_VOICE_VOLUME, DEFAULT_VOICE_VOLUME);
        this.voiceAligningTime = 0;
        // Falls back to id 1 and server id "01" when nothing has been saved.
        this.soundEffectSelectId = CTMPreference.getInt2(KEY_SELECT_SOUND_EFFECT, 1);
        this.soundEffectSelectServerId = CTMPreference.getString2(KEY_SELECT_SOUND_EFFECT_SERVER_ID, "01");
        this.isMute = false;
        this.soundImageNum = 0;
    }

    /**
     * 获取和声数据文件保存路径
     *
     * @return 和声数据文件保存路径
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * 获取索引
     *
     * @return 索引
     */
    public int getIndex() {
        return index;
    }

    /**
     * 获取和声视图名称
     *
     * @return 和声视图名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取音效id
     *
     * @return 音效id
     */
    public int getSoundEffectSelectId() {
        return soundEffectSelectId;
    }

    /**
     * 获取服务端音效id
     *
     * @return 服务端音效id
     */
    public String getSoundEffectSelectServerId() {
        return soundEffectSelectServerId;
    }

    /**
     * 获取音像id
     *
     * @return 音像id
     */
    public int getSoundImageNum() {
        return soundImageNum;
    }

    /**
     * 获取人声对齐时间
     *
     * @return 人声对齐时间，单位：毫秒
     */
    public int getVoiceAligningTime() {
        return voiceAligningTime;
    }

    /**
     * 获取声音大小
     *
     * @return 声音大小
     */
    public float getVoiceVolume() {
        return voiceVolume;
    }

    /**
     * 获取是否静音
     *
     * @return 是否静音
     */
    public boolean isMute() {
        return isMute;
    }

    /**
     * 获取和声视图是否被选中
     *
     * @return 和声视图是否被选中
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * 设置是否静音
     *
     * @param mute 是否静音
     */
    public void setMute(boolean mute) {
        isMute = mute;
    }

    /**
     * 修改和声视图名称
     *
     * @param name 要修改的名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置和声视图是否被选中
     *
     * @param isSelect 和声视图是否被选中
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * 保存音效id
     *
     * @param soundEffectSelectId 要保存的音效id
     * @param serverId            要保存的服务端音效id
     */
    public void setSoundEffectSelectId(int soundEffectSelectId, String serverId) {
        this.soundEffectSelectId = soundEffectSelectId;
        // Requires a non-null name, since equals is called on it; a renamed lead track stops
        // persisting its effect choice.
        if (this.name.equals(HarmonyBean.LEAD_SINGER)) {
            // The server id goes only to preferences here, so it is picked up by tracks
            // constructed later.
            CTMPreference.putInt2(KEY_SELECT_SOUND_EFFECT, soundEffectSelectId);
            CTMPreference.putString2(KEY_SELECT_SOUND_EFFECT_SERVER_ID, serverId);
        }
    }

    /**
     * 保存音像id
     *
     * @param soundImageNum 要保存的音像id
     */
    public void setSoundImageNum(int soundImageNum) {
        this.soundImageNum = soundImageNum;
    }

    /**
     * 保存人声对齐时间
     *
     * @param voiceAligningTime 要保存的人声对齐时间，单位：毫秒
     */
    public void setVoiceAligningTime(int voiceAligningTime) {
        this.voiceAligningTime = voiceAligningTime;
    }

    /**
     * 保存声音大小
     *
     * @param voiceVolume 要保存的声音大小
     */
    public void setVoiceVolume(float voiceVolume) {
        this.voiceVolume = voiceVolume;
        // apply() commits asynchronously; the new value is already in the field, so reads from
        // this instance see it at once.
        if (name.equals(LEAD_SINGER)) {
            CTMPreference.getPreferences().edit().putFloat(KEY_VOICE_VOLUME, voiceVolume).apply();
        }
    }
}
