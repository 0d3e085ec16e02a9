/*
 * Records one gift transaction as read from JSON: the gift, the other user, counts, cost, a
 * status, several reward coin tallies and two display flags. It has plain accessors with no
 * derived values, and nothing ties rewardCoinNum to the lyric, song and work reward counts, so
 * each one must be set on its own.
 */
package com.galnelio.createmusic.personal.model;

import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.gift.model.GiftModel;

import java.io.Serializable;

public class UserGiftRecordModel implements Serializable {
    /**
     * EXCHANGE is 1 and UN_EXCHANGE is 0; an int field left unset, such as status when its key is
     * absent, therefore equals UN_EXCHANGE.
     */
    public static final int EXCHANGE = 1;
    public static final int UN_EXCHANGE = 0;
    private int cost;
    private String createTime;
    private String description;
    private GiftModel gift;
    private int hotNum;
    /**
     * Under Gson's default naming, the two show flags are bound by their exact field names
     * including the is prefix, so the JSON keys are "isShowExChange" and "isShowUnExChange"; both
     * default to false.
     */
    private boolean isShowExChange;
    private boolean isShowUnExChange;
    /**
     * The reward coin counts are separate ints, and this class neither sums nor compares them.
     */
    private int lyricRewardCoinNum;
    private int num;
    private int rewardCoinNum;
    private int songRewardCoinNum;
    private int status;
    private String url;
    private UserModel user;
    private int workRewardCoinNum;

    public int getCost() {
        return this.cost;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDescription() {
        return this.description;
    }

    public GiftModel getGift() {
        return this.gift;
    }

    public int getHotNum() {
        return this.hotNum;
    }

    public int getLyricRewardCoinNum() {
        return this.lyricRewardCoinNum;
    }

    public int getNum() {
        return this.num;
    }

    public int getRewardCoinNum() {
        return this.rewardCoinNum;
    }

    public int getSongRewardCoinNum() {
        return this.songRewardCoinNum;
    }

    public int getStatus() {
        return this.status;
    }

    public String getUrl() {
        return this.url;
    }

    public UserModel getUser() {
        return this.user;
    }

    public int getWorkRewardCoinNum() {
        return this.workRewardCoinNum;
    }

    /**
     * The boolean getters use the is form without repeating the field's own is prefix, so
     * isShowExChange() returns the field isShowExChange and setShowExChange writes it.
     */
    public boolean isShowExChange() {
        return this.isShowExChange;
    }

    public boolean isShowUnExChange() {
        return this.isShowUnExChange;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGift(GiftModel gift) {
        this.gift = gift;
    }

    public void setHotNum(int hotNum) {
        this.hotNum = hotNum;
    }

    public void setLyricRewardCoinNum(int lyricRewardCoinNum) {
        this.lyricRewardCoinNum = lyricRewardCoinNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRewardCoinNum(int rewardCoinNum) {
        this.rewardCoinNum = rewardCoinNum;
    }

    public void setShowExChange(boolean showExChange) {
        this.isShowExChange = showExChange;
    }

    public void setShowUnExChange(boolean showUnExChange) {
        this.isShowUnExChange = showUnExChange;
    }

    public void setSongRewardCoinNum(int songRewardCoinNum) {
        this.songRewardCoinNum = songRewardCoinNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public void setWorkRewardCoinNum(int workRewardCoinNum) {
        this.workRewardCoinNum = workRewardCoinNum;
    }
}
