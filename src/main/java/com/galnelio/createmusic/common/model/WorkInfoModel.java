/*
 * Holds one work's details as a mutable bean: a no-argument constructor and a getter and setter
 * for each field, with no logic between them. An instance is filled either by Gson from JSON, or
 * by setter calls, and is then read back through the getters. Under Gson's default naming each
 * field uses its own name as the JSON key; the annotated field is the one exception. Lists and
 * nested models are stored and returned as the same references that were passed in. Implementing
 * Serializable lets an instance be written with Java serialization, provided every non-null nested
 * value is serializable as well.
 */
package com.galnelio.createmusic.common.model;

import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.TopicModel;
import com.galnelio.createmusic.basemodel.UserModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkInfoModel implements Serializable {

    /**
     * These are the allowed values for type, but this class does not enforce them. A payload
     * carrying 2 reads back as TYPE_AI_MUSIC, while 7 is stored as well and matches none of them.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_AI_SINGER = 1;
    public static final int TYPE_AI_MUSIC = 2;
    public static final int TYPE_USER_UPLOAD = 3;

    /**
     * This fixes the stream version for Java serialization; changing it makes previously
     * serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4136053861927957312L;

    private int type;   //取值见TYPE_*常量
    private int workCount;
    private String id;
    private String url;
    private String sunoId;
    private String title;
    private UserModel user;
    private String cover;
    private String bigCover;
    /**
     * Counts are plain ints that stay 0 when absent from the input or never set; nothing here
     * rejects negative values or relates one count to another.
     */
    private int likeCount;
    private int commentCount;
    private int repostCount;
    /**
     * Boolean flags default to false when not supplied. Setters drop the is/has prefix, so
     * setPublished writes hasPublished, yet with Gson's default naming the JSON keys keep it, such
     * as isLiked.
     */
    private boolean hasPublished;
    private int playCount;
    private boolean isLiked;
    private boolean isPrivate;
    private boolean isCollected;
    /**
     * These are four independent values, each with its own getter and setter; no method here
     * orders, combines or falls back between them.
     */
    private String harmony0;
    private String harmony1;
    private String harmony2;
    private String harmony3;
    private String description; //作品描述
    private boolean isTop;  //是否置顶
    private boolean isHot;  //是否热门作品
    private String data;
    private String createTime;

    /**
     * Maps the JSON key atInfos onto this field, so a payload that uses atInfoList as the key
     * leaves the field null.
     */
    @SerializedName("atInfos")
    private List<AtInfoModel> atInfoList;
    private List<String> copyrightProductIds;
    private boolean isForbiddenChorus;  //是否禁止合唱
    private SongModel song; //歌曲信息
    private List<TopicModel> topics;    //话题列表
    private String voice;
    private String unmaskWork;
    /**
     * The upper-case name means its default Gson key is exactly HQUrl. It is kept apart from url
     * and from the isHQ flag, and nothing here keeps the three consistent.
     */
    private String HQUrl;
    private boolean isHQ;       //是否高品质
    private String copyrightId; //版权id
    private LyricModel lyric;   //歌词信息
    /**
     * This is declared as ArrayList rather than List, so the getter and setter only work with that
     * concrete type.
     */
    private ArrayList<UserModel> originators;
    private int lyricCount;
    private int giftCount;
    private boolean noEarPhone;

    /**
     * Leaves every reference null, every count 0 and every flag false until fields are filled.
     */
    public WorkInfoModel() { }

    /**
     * Returns the stored list itself, not a copy, or null if it was never set, so callers must
     * check for null before iterating.
     */
    public List<AtInfoModel> getAtInfoList() {
        return atInfoList;
    }

    public String getBigCover() {
        return bigCover;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCopyrightId() {
        return copyrightId;
    }

    public List<String> getCopyrightProductIds() {
        return copyrightProductIds;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getHarmony0() {
        return harmony0;
    }

    public String getHarmony1() {
        return harmony1;
    }

    public String getHarmony2() {
        return harmony2;
    }

    public String getHarmony3() {
        return harmony3;
    }

    public String getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public LyricModel getLyric() {
        return lyric;
    }

    public int getLyricCount() {
        return lyricCount;
    }

    public ArrayList<UserModel> getOriginators() {
        return originators;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getRepostCount() {
        return repostCount;
    }

    public SongModel getSong() {
        return song;
    }

    public String getSunoId() {
        return sunoId;
    }

    public String getTitle() {
        return title;
    }

    public List<TopicModel> getTopics() {
        return topics;
    }

    public int getType() {
        return type;
    }

    public String getUnmaskWork() {
        return unmaskWork;
    }

    public String getUrl() {
        return url;
    }

    public UserModel getUser() {
        return user;
    }

    public String getVoice() {
        return voice;
    }

    public int getWorkCount() {
        return workCount;
    }

    /**
     * Pairs with setPublished; the name follows the field rather than the usual is prefix.
     */
    public boolean hasPublished() {
        return hasPublished;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isForbiddenChorus() {
        return isForbiddenChorus;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isNoEarPhone() {
        return noEarPhone;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Stores the caller's list reference, so later edits to that list also change this model.
     */
    public void setAtInfoList(List<AtInfoModel> atInfoList) {
        this.atInfoList = atInfoList;
    }

    public void setBigCover(String bigCover) {
        this.bigCover = bigCover;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCopyrightId(String copyrightId) {
        this.copyrightId = copyrightId;
    }

    public void setCopyrightProductIds(List<String> copyrightProductIds) {
        this.copyrightProductIds = copyrightProductIds;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setForbiddenChorus(boolean forbiddenChorus) {
        isForbiddenChorus = forbiddenChorus;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setHarmony0(String harmony0) {
        this.harmony0 = harmony0;
    }

    public void setHarmony1(String harmony1) {
        this.harmony1 = harmony1;
    }

    public void setHarmony2(String harmony2) {
        this.harmony2 = harmony2;
    }

    public void setHarmony3(String harmony3) {
        this.harmony3 = harmony3;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setLyric(LyricModel lyric) {
        this.lyric = lyric;
    }

    public void setLyricCount(int lyricCount) {
        this.lyricCount = lyricCount;
    }

    public void setNoEarPhone(boolean noEarPhone) {
        this.noEarPhone = noEarPhone;
    }

    public void setOriginators(ArrayList<UserModel> originators) {
        this.originators = originators;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setPublished(boolean published) {
        this.hasPublished = published;
    }

    public void setRepostCount(int repostCount) {
        this.repostCount = repostCount;
    }

    public void setSong(SongModel song) {
        this.song = song;
    }

    public void setSunoId(String sunoId) {
        this.sunoId = sunoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setTopics(List<TopicModel> topics) {
        this.topics = topics;
    }

    /**
     * No range check is made, so any int is kept, even one that matches no TYPE_* constant.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUnmaskWork(String unmaskWork) {
        this.unmaskWork = unmaskWork;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }

    public String getHQUrl() {
        return HQUrl;
    }

    public void setHQUrl(String hqUrl) {
        this.HQUrl = hqUrl;
    }
    /**
     * Reports only the stored flag; it does not check whether HQUrl holds a value.
     */
    public boolean isHQ() {
        return isHQ;
    }
    public void setHQ(boolean HQ) {
        isHQ = HQ;
    }
}
