/*
 * A serializable holder of a single VIP flag, read and written through isVip and setVip.
 */
package com.galnelio.createmusic.basemodel;

import java.io.Serializable;

/**
 * A user's membership as sent by the server.
 */
public class Member implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean isVip;

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
