/*
 * Serializable holder that pairs one stored NoticeModel with the UserModel fetched for it, so one
 * list entry can show the notice and its sender together.
 */
package com.galnelio.createmusic.im.ctmim.model;

import com.galnelio.createmusic.basemodel.UserModel;

import java.io.Serializable;

public class FansNoticeModel implements Serializable {
    private NoticeModel notice;
    private UserModel user;

    public NoticeModel getNotice() {
        return notice;
    }

    public UserModel getUser() {
        return user;
    }

    public void setNotice(NoticeModel notice) {
        this.notice = notice;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}
