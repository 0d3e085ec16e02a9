// Stand-in for the Tencent IM SDK com.tencent.imsdk.v2 (imsdk-plus, not served), backed by a small in-memory IM server: only the members this app calls.
package com.tencent.imsdk.v2;

/** How messages from one user are received: 0 normally, 1 not at all, 2 without notification. */
public class V2TIMReceiveMessageOptInfo {
    private final String userID;
    private final int c2CReceiveMessageOpt;

    V2TIMReceiveMessageOptInfo(String userID, int opt) {
        this.userID = userID;
        this.c2CReceiveMessageOpt = opt;
    }

    public String getUserID() {
        return userID;
    }

    public int getC2CReceiveMessageOpt() {
        return c2CReceiveMessageOpt;
    }
}
