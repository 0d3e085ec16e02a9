/*
 * Copies what the chat needs from an SDK group member and chooses which of its names to show.
 */
package com.galnelio.createmusic.im.uichat.bean;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.io.Serializable;

/** A group member as the chat UI shows it. */
public class GroupMemberInfo implements Serializable {
    private String account;
    private String nickName;
    private String iconUrl;
    private String friendRemark;
    private String nameCard;

    /**
     * Fills this instance in place and returns it, so new
     * GroupMemberInfo().covertTIMGroupMemberInfo(info) works as a one-line conversion. Calling it
     * again overwrites every field.
     */
    public GroupMemberInfo covertTIMGroupMemberInfo(V2TIMGroupMemberInfo info) {
        account = info.getUserID();
        nickName = info.getNickName();
        iconUrl = info.getFaceUrl();
        friendRemark = info.getFriendRemark();
        nameCard = info.getNameCard();
        return this;
    }

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** Remark, then group card, then nickname, then the account. */
    public String getDisplayName() {
        // Empty strings count as absent. Example: remark "" and card "Bob" give "Bob". If remark,
        // card and nickname are all empty, the account is returned, which is null if the SDK gave
        // none.
        if (friendRemark != null && !friendRemark.isEmpty()) return friendRemark;
        if (nameCard != null && !nameCard.isEmpty()) return nameCard;
        if (nickName != null && !nickName.isEmpty()) return nickName;
        return account;
    }
}
