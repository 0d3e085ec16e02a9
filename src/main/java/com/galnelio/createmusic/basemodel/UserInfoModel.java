/*
 * Plain serializable data holder for one user's profile: identity and image fields, per-category
 * counters, a relation code, chat and account links, flags and a list of levels. Each field is
 * read and written only through its own getter and setter, with no validation or derived values,
 * so whatever a caller or deserializer sets is returned unchanged.
 */
package com.galnelio.createmusic.basemodel;

import com.galnelio.createmusic.pay.model.UserAccountModel;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfoModel implements Serializable {
    /**
     * Relation codes kept as plain ints; numerically FOLLOW (3) equals ME_FOLLOW_OTHER |
     * OTHER_FOLLOW_ME (1 | 2), and none of the four is referenced inside this class.
     */
    public static final int UNFOLLOW = 0;
    public static final int ME_FOLLOW_OTHER = 1;
    public static final int OTHER_FOLLOW_ME = 2;
    public static final int FOLLOW = 3;

    /**
     * Java serialization of this object succeeds only if this and the other object-typed fields
     * (userAccount, levels and its elements) are serializable whenever they are non-null.
     */
    private MemberInfoModel memberInfo;
    private String id;
    private String nickName;
    private String headPhoto;
    private String cover;
    private String bigHeadPhoto;
    private String signature;
    /**
     * Counters default to 0 when never set, and their setters accept any int, including negatives.
     */
    private int workNum;
    private int likeNum;
    private int accompanyNum;
    private int lyricNum;
    private int songNum;
    private int fansNum;
    private int focusNum;
    /**
     * Stored as given; setRelation does no range check, so values outside 0 to 3 are kept as they
     * are.
     */
    private int relation;
    private String chatId;
    private UserAccountModel userAccount;
    /**
     * The getter and setter are named isBlocked/setBlocked, so bean-style tools see a property
     * called blocked while the field itself is named isBlocked; isOfficial follows the same
     * pattern.
     */
    private boolean isBlocked;
    private boolean isOfficial;
    private ArrayList<LevelModel> levels;

    public MemberInfoModel getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoModel memberInfo) {
        this.memberInfo = memberInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBigHeadPhoto() {
        return bigHeadPhoto;
    }

    public void setBigHeadPhoto(String bigHeadPhoto) {
        this.bigHeadPhoto = bigHeadPhoto;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getWorkNum() {
        return workNum;
    }

    public void setWorkNum(int workNum) {
        this.workNum = workNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getAccompanyNum() {
        return accompanyNum;
    }

    public void setAccompanyNum(int accompanyNum) {
        this.accompanyNum = accompanyNum;
    }

    public int getLyricNum() {
        return lyricNum;
    }

    public void setLyricNum(int lyricNum) {
        this.lyricNum = lyricNum;
    }

    public int getSongNum() {
        return songNum;
    }

    public void setSongNum(int songNum) {
        this.songNum = songNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public UserAccountModel getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccountModel userAccount) {
        this.userAccount = userAccount;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this model; it is null until setLevels is called.
     */
    public ArrayList<LevelModel> getLevels() {
        return levels;
    }

    public void setLevels(ArrayList<LevelModel> levels) {
        this.levels = levels;
    }

}
