/*
 * Holds the badge and url parsed from a notification's JSON payload through the shared Gson. It is
 * Serializable so that it can travel as an Intent extra, and getUrlHost reads the url's host
 * through Uri.
 */
package com.galnelio.createmusic.push;

import android.net.Uri;

import com.galnelio.createmusic.utils.GsonUtil;

import java.io.Serializable;

public class PushModel implements Serializable {
    private String badge;
    private String url;

    public static PushModel build(String json) {
        return GsonUtil.getGson().fromJson(json, PushModel.class);
    }

    public String getBadge() {
        return this.badge;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUrlHost() {
        return Uri.parse(this.url).getHost();
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
