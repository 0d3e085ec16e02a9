/*
 * Holds the licensee's details behind getters only; with no setters or constructor, the fields are
 * filled from outside, for example by JSON parsing, and callers cannot change them afterwards.
 */
package com.galnelio.createmusic.song.model;

import java.io.Serializable;

/**
 * The licensee (person named on a licence or certificate), as returned by user/getLicensee and
 * sent by user/setLicensee. Passed between screens as a Serializable extra.
 */
public class LicenseeUserModel implements Serializable {

    /**
     * Any field may be null; GetAccompanyLicenseUserView treats a null or empty userId as no
     * licensee and shows a null name or identification as empty text.
     */
    private String id;
    private String userId;
    private String realName;
    private String identification;
    private String phone;
    private String wechatId;
    private String mail;
    private String address;
    /**
     * Upper-case name kept to match the JSON key (the same key setLicensee sends).
     */
    private String IDCard1;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdentification() {
        return identification;
    }

    public String getPhone() {
        return phone;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getMail() {
        return mail;
    }

    public String getAddress() {
        return address;
    }

    public String getIDCard1() {
        return IDCard1;
    }
}
