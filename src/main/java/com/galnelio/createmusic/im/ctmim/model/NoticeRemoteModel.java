/*
 * Read-only bean for one server-side notice: its sender, texts, link, creation time as a string,
 * and type and subtype codes. It has only getters, so app code can read it but not change it.
 * Primitive fields that are never filled stay 0.
 */
package com.galnelio.createmusic.im.ctmim.model;

import com.galnelio.createmusic.basemodel.UserModel;

import java.io.Serializable;

/**
 * A notice as the server lists it; NoticeModel.remoteNoticeTransitionNotice turns it into the
 * stored form.
 */
public class NoticeRemoteModel implements Serializable {
    private long id;
    private UserModel user;
    private String title;
    private String subTitle;
    private String content;
    private String url;
    private String createTime;
    private int type;
    private int subType;

    public long getId() {
        return id;
    }

    public UserModel getUser() {
        return user;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public int getSubType() {
        return subType;
    }
}
