// Stand-in for the Tencent IM SDK com.tencent.imsdk.v2 (imsdk-plus, not served), backed by a small in-memory IM server: only the members this app calls.
package com.tencent.imsdk.v2;

import java.util.List;

/** One page of the members who have read a group message. */
public class V2TIMGroupMessageReadMemberList {
    private final List<V2TIMGroupMemberInfo> memberInfoList;
    private final long nextSeq;
    private final boolean finished;

    public V2TIMGroupMessageReadMemberList(List<V2TIMGroupMemberInfo> memberInfoList, long nextSeq, boolean finished) {
        this.memberInfoList = memberInfoList;
        this.nextSeq = nextSeq;
        this.finished = finished;
    }

    public List<V2TIMGroupMemberInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public boolean isFinished() {
        return finished;
    }
}
