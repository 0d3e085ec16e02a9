/*
 * Data holder for one work as the client receives it, with its ids, media URLs, counters, flags
 * and the users linked to it. Gson fills the fields by their names, except that the JSON key
 * atInfos fills atInfoList, and the class implements Serializable so whole instances can be passed
 * through Java serialization. Each getter returns its field as stored and each setter overwrites
 * it. No method validates or derives a value; isVideo and getHasVideo both read hasVideo.
 */
package com.galnelio.createmusic.common.model;

import com.galnelio.createmusic.basemodel.TopicModel;
import com.galnelio.createmusic.basemodel.UserModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkModel implements Serializable {
    /**
     * Fixed stream id for Java serialization: adding fields keeps earlier serialized instances
     * readable, while changing this number makes reading them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2375798763599269463L;
    private String bigCover;
    private String copyrightId;
    private String createTime;
    private String cover;
    private String description;
    private int duration2;
    private String encodeId;
    private String id;
    /**
     * Gson uses the field name as the JSON key, so this reads isCollected and not collected, and
     * the same goes for every is-prefixed field; renaming a field changes the key it reads.
     */
    private boolean isCollected;
    private int commentCount;//评论
    private int likeCount;//喜欢
    private boolean isLiked;
    private boolean isPrivate;
    private boolean isTop;
    private boolean isHot;
    private long hotNumber;
    private boolean hasPublished;
    private int repostCount;//转发
    private int playCount;
    private int giftCount;
    /**
     * Boxed with a false default. The class has only the implicit no-arg constructor, so Gson
     * keeps false when the key is missing, but an explicit JSON null or setActivity(null) leaves
     * null, and unboxing that throws NullPointerException.
     */
    private Boolean isActivity = false;
    /**
     * Same boxed false default and null rule as isActivity, read and written through getSelect and
     * setSelect.
     */
    private Boolean isSelect = false;

    private int lyricCount;
    private String lyricId;
    private int type;
    private int subType;
    private String tags;
    private String publishCompany;
    private String songId;
    private String title;
    private String url;
    private String videoUrl;
    private int videoType;
    private int videoSubType;
    /**
     * Maps the JSON key atInfos onto this field; without the annotation Gson would look for the
     * key atInfoList and leave the list null.
     */
    @SerializedName("atInfos")
    private List<AtInfoModel> atInfoList;
    /**
     * Declared as ArrayList rather than List, so its getter returns and its setter accepts the
     * concrete type.
     */
    private ArrayList<UserModel> originators;

    /**
     * Java serialization writes these referenced UserModel objects together with the work, so
     * UserModel must be serializable or writing a work that holds one throws
     * NotSerializableException.
     */
    private UserModel user;
    private UserModel lyricUser;
    private UserModel songUser;
    private boolean hasVideo;
    private boolean isLandscape;

    private boolean accompanyIsVip;
    private UserModel accompanyUser;

    /**
     * Boxed Integer, so getStatus returns null when the server omits the key; check for null or
     * compare with equals before unboxing.
     */
    private Integer status;

    private boolean isHQ;
    private boolean isForbiddenChorus;
    private boolean noEarPhone;
    private boolean isAI;
    private int workCount;
    private List<TopicModel> topics;
    private String sunoId;

    public UserModel getAccompanyUser() {
        return accompanyUser;
    }

    public void setAccompanyUser(UserModel accompanyUser) {
        this.accompanyUser = accompanyUser;
    }

    /**
     * Returns the primitive, so a response without the key reads as false and not null.
     */
    public boolean getAccompanyIsVip() {
        return accompanyIsVip;
    }

    public void setAccompanyIsVip(boolean accompanyIsVip) {
        this.accompanyIsVip = accompanyIsVip;
    }

    public Boolean getActivity() {
        return isActivity;
    }

    public void setActivity(Boolean activity) {
        isActivity = activity;
    }

    public String getCopyrightId() {
        return copyrightId;
    }

    public void setCopyrightId(String copyrightId) {
        this.copyrightId = copyrightId;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The field is named hasPublished, so its accessor becomes isHasPublished while the JSON key
     * stays hasPublished.
     */
    public boolean isHasPublished() {
        return hasPublished;
    }

    public void setHasPublished(boolean hasPublished) {
        this.hasPublished = hasPublished;
    }

    public int getLyricCount() {
        return lyricCount;
    }

    public void setLyricCount(int lyricCount) {
        this.lyricCount = lyricCount;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    /**
     * Unlike the int counters, this is a long, so values above 2147483647 fit without overflow.
     */
    public long getHotNumber() {
        return hotNumber;
    }

    public void setHotNumber(long hotNumber) {
        this.hotNumber = hotNumber;
    }

    public int getWorkCount() {
        return workCount;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }

    public String getPublishCompany() {
        return publishCompany;
    }

    public void setPublishCompany(String publishCompany) {
        this.publishCompany = publishCompany;
    }

    public String getSunoId() {
        return sunoId;
    }

    public void setSunoId(String sunoId) {
        this.sunoId = sunoId;
    }

    public boolean isAI() {
        return isAI;
    }

    /**
     * Only assigns isAI; the JSON key stays isAI whatever the setter is named.
     */
    public void setAI(boolean AI) {
        isAI = AI;
    }

    public boolean isNoEarPhone() {
        return noEarPhone;
    }

    public void setNoEarPhone(boolean noEarPhone) {
        this.noEarPhone = noEarPhone;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this model.
     */
    public List<TopicModel> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicModel> topics) {
        this.topics = topics;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    /**
     * Bean tools read the isHQ and setHQ pair as a property named HQ, while Gson still uses the
     * key isHQ.
     */
    public boolean isHQ() {
        return isHQ;
    }

    public void setHQ(boolean HQ) {
        isHQ = HQ;
    }

    public String getLyricId() {
        return lyricId;
    }

    public void setLyricId(String lyricId) {
        this.lyricId = lyricId;
    }

    public boolean isForbiddenChorus() {
        return isForbiddenChorus;
    }

    public void setForbiddenChorus(boolean forbiddenChorus) {
        isForbiddenChorus = forbiddenChorus;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public UserModel getSongUser() {
        return songUser;
    }

    public void setSongUser(UserModel songUser) {
        this.songUser = songUser;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public int getVideoSubType() {
        return videoSubType;
    }

    public void setVideoSubType(int videoSubType) {
        this.videoSubType = videoSubType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public UserModel getLyricUser() {
        return lyricUser;
    }

    public void setLyricUser(UserModel lyricUser) {
        this.lyricUser = lyricUser;
    }

    public ArrayList<UserModel> getOriginators() {
        return originators;
    }

    public void setOriginators(ArrayList<UserModel> originators) {
        this.originators = originators;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<AtInfoModel> getAtInfoList() {
        return atInfoList;
    }

    public void setAtInfoList(List<AtInfoModel> atInfoList) {
        this.atInfoList = atInfoList;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public int getRepostCount() {
        return repostCount;
    }

    public void setRepostCount(int repostCount) {
        this.repostCount = repostCount;
    }

    public boolean getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getBigCover() {
        return bigCover;
    }

    /**
     * Same value as getHasVideo: both read hasVideo, and setHasVideo is the only way to change it.
     */
    public boolean isVideo() {
        return hasVideo;
    }

    public void setBigCover(String bigCover) {
        this.bigCover = bigCover;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public String getEncodeId() {
        return encodeId;
    }

    public void setEncodeId(String encodeId) {
        this.encodeId = encodeId;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Primitive int, so a missing key reads as 0; the value is stored as received, with no unit
     * conversion.
     */
    public int getDuration2() {
        return duration2;
    }

    public void setDuration2(int duration2) {
        this.duration2 = duration2;
    }
}
