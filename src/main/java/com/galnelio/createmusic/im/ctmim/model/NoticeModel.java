/*
 * Room entity for the newNotice table holding one notice, with the sender kept as a JSON string in
 * userJson rather than as an object. remoteNoticeTransitionNotice copies a NoticeRemoteModel field
 * by field and serializes its user with the shared Gson instance; FansNoticeViewModel later reads
 * userJson back into a UserModel. equals and hashCode cover every persisted field, including
 * isRead, so toggling the read flag makes two otherwise identical notices unequal.
 */
package com.galnelio.createmusic.im.ctmim.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.galnelio.createmusic.utils.GsonUtil;

import java.io.Serializable;
import java.util.Objects;

@Entity(tableName = "newNotice")
public class NoticeModel implements Serializable {
    /**
     * Possible values for type; remoteNoticeTransitionNotice copies the remote type as is, without
     * checking it against this set.
     */
    public static final int TYPE_OFFICIAL_NOTICE = 1;
    public static final int TYPE_FANS = 2;
    public static final int TYPE_LIKE = 3;
    public static final int TYPE_COMMENT = 4;
    public static final int TYPE_SHARE = 5;
    public static final int TYPE_GIFT = 6;
    public static final int TYPE_CREATE_TOGETHER = 7;
    /**
     * Room generates a key on insert when this is left at 0, but the conversion sets it from the
     * remote id, so a converted notice keeps the server's id as its key.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Sender flattened to a Gson JSON string because the entity stores flat columns; read it back
     * with the same GsonUtil Gson that wrote it.
     */
    private String userJson;
    private String title;
    private String subTitle;
    private String content;
    private String url;
    private String createTime;
    private int type;
    private int subType;
    /**
     * Starts false and the conversion never sets it, so a freshly converted notice is unread until
     * setRead(true) is called.
     */
    private boolean isRead = false;

    /**
     * Every field except isRead is copied across; the remote user object is turned into JSON here
     * and is not kept as an object.
     */
    public static NoticeModel remoteNoticeTransitionNotice(NoticeRemoteModel remoteModel) {
        NoticeModel noticeModel = new NoticeModel();
        noticeModel.setId(remoteModel.getId());
        noticeModel.setUserJson(GsonUtil.getGson().toJson(remoteModel.getUser()));
        noticeModel.setTitle(remoteModel.getTitle());
        noticeModel.setSubTitle(remoteModel.getSubTitle());
        noticeModel.setContent(remoteModel.getContent());
        noticeModel.setUrl(remoteModel.getUrl());
        noticeModel.setCreateTime(remoteModel.getCreateTime());
        noticeModel.setType(remoteModel.getType());
        noticeModel.setSubType(remoteModel.getSubType());
        return noticeModel;
    }

    /**
     * Value equality over all ten fields; because id is included, two notices with the same
     * content but different keys are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        NoticeModel that = (NoticeModel) obj;
        return id == that.id &&
                type == that.type &&
                subType == that.subType &&
                isRead == that.isRead &&
                Objects.equals(userJson, that.userJson) &&
                Objects.equals(title, that.title) &&
                Objects.equals(subTitle, that.subTitle) &&
                Objects.equals(content, that.content) &&
                Objects.equals(url, that.url) &&
                Objects.equals(createTime, that.createTime);
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserJson() {
        return userJson;
    }

    /**
     * Hashes exactly the fields equals compares, which keeps the equals/hashCode contract for
     * hash-based collections.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, userJson, title, subTitle, content, url, createTime, type, subType, isRead);
    }

    public boolean isRead() {
        return isRead;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Changes a field that feeds equals and hashCode, so changing it while the notice is in a
     * HashSet or is a HashMap key leaves it in the wrong bucket.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserJson(String userJson) {
        this.userJson = userJson;
    }

}
