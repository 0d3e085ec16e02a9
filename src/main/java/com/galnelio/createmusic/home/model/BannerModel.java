/*
 * Plain serializable bean with a banner's cover image and the url it opens; no field is checked or
 * defaulted, so either may be null.
 */
package com.galnelio.createmusic.home.model;

import java.io.Serializable;

/**
 * Banner from banner/getBannerList: image and the scheme or web address it opens.
 */
public class BannerModel implements Serializable {
    private String cover;
    private String url;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
