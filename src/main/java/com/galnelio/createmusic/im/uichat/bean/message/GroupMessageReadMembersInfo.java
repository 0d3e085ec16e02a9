/*
 * Holds one page of members who have read a group message, alongside that list converted to
 * GroupMemberInfo. setReadMembers must be called first, because the sequence and finished flag are
 * read straight from the result it stores.
 */
package com.galnelio.createmusic.im.uichat.bean.message;

import com.galnelio.createmusic.im.uichat.bean.GroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMessageReadMemberList;

import java.util.ArrayList;
import java.util.List;

public class GroupMessageReadMembersInfo {
    private List<GroupMemberInfo> groupMemberInfoList;

    private V2TIMGroupMessageReadMemberList readMembers;

    public List<GroupMemberInfo> getGroupMemberInfoList() {
        return groupMemberInfoList;
    }

    public long getNextSeq(){
        readMembers.getMemberInfoList();
        return readMembers.getNextSeq();
    }

    public boolean isFinished(){
        return readMembers.isFinished();
    }

    public void setReadMembers(V2TIMGroupMessageReadMemberList readMembers) {
        this.readMembers = readMembers;
        // A new list is built on each call, so a later page replaces rather than appends. For
        // example, a page of 3 SDK members yields 3 entries in the same order.
        groupMemberInfoList = new ArrayList<>();
        for(V2TIMGroupMemberInfo info : readMembers.getMemberInfoList()){
            GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
            groupMemberInfo.covertTIMGroupMemberInfo(info);
            groupMemberInfoList.add(groupMemberInfo);
        }
    }
}
