/*
 * Carries per-user counters and version numbers read from JSON, covering comments, fans, gifts,
 * likes, reposts, visitors, official items, items being created, the follow feeds and the task
 * center. Every field is a plain int with a getter and setter and no checks, so a key absent from
 * the response reads as 0.
 */
package com.galnelio.createmusic.personal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoticeNumModel implements Serializable {
    /**
     * Fields without an annotation are bound by their own name under Gson's default naming, so
     * renaming commentNum or any other plain counter changes which JSON key fills it.
     */
    private int commentNum;
    private int creatingNum;
    private int fansNum;
    /**
     * The three feed version fields take their JSON keys from these annotations (for example
     * "feedSongVer" fills followSongVersion), so their Java names can change freely.
     */
    @SerializedName("feedLyricVer")
    private int followLyricVersion;
    @SerializedName("feedSongVer")
    private int followSongVersion;
    @SerializedName("feedWorkVer")
    private int followWorkVersion;
    private int giftNum;
    private int likeNum;
    private int officialNum;
    private int repostNum;
    /**
     * Filled from the key "taskCenterVer"; like the feed versions, it is an int with no range
     * check.
     */
    @SerializedName("taskCenterVer")
    private int taskCenterVersion;
    private int visitorNum;
    public int getCommentNum() {
        return commentNum;
    }
    public int getCreatingNum() {
        return creatingNum;
    }
    public int getFansNum() {
        return fansNum;
    }
    public int getFollowLyricVersion() {
        return followLyricVersion;
    }
    public int getFollowSongVersion() {
        return followSongVersion;
    }
    public int getFollowWorkVersion() {
        return followWorkVersion;
    }
    public int getGiftNum() {
        return giftNum;
    }
    public int getLikeNum() {
        return likeNum;
    }
    public int getOfficialNum() {
        return officialNum;
    }
    public int getRepostNum() {
        return repostNum;
    }
    public int getTaskCenterVersion() {
        return taskCenterVersion;
    }
    public int getVisitorNum() {
        return visitorNum;
    }
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
    public void setCreatingNum(int creatingNum) {
        this.creatingNum = creatingNum;
    }
    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }
    public void setFollowLyricVersion(int followLyricVersion) {
        this.followLyricVersion = followLyricVersion;
    }
    public void setFollowSongVersion(int followSongVersion) {
        this.followSongVersion = followSongVersion;
    }
    public void setFollowWorkVersion(int followWorkVersion) {
        this.followWorkVersion = followWorkVersion;
    }
    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
    public void setOfficialNum(int officialNum) {
        this.officialNum = officialNum;
    }
    public void setRepostNum(int repostNum) {
        this.repostNum = repostNum;
    }
    public void setTaskCenterVersion(int taskCenterVersion) {
        this.taskCenterVersion = taskCenterVersion;
    }
    public void setVisitorNum(int visitorNum) {
        this.visitorNum = visitorNum;
    }
}
