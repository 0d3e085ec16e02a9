/*
 * Member extended with an expiry time kept as a string and an auto-renew flag; it declares its own
 * serialVersionUID for the subclass's serialized form.
 */
package com.galnelio.createmusic.basemodel;

public class MemberInfoModel extends Member {
    private static final long serialVersionUID = 2934890414426791450L;
    private String expireTime;
    private boolean isAutoRenew;

    public String getExpireTime() {
        return expireTime;
    }

    public boolean isAutoRenew() {
        return isAutoRenew;
    }

    public void setAutoRenew(boolean autoRenew) {
        isAutoRenew = autoRenew;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
