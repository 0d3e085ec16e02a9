/*
 * Serializable holder for a training item. It carries an identifier, title and subtitle, teacher,
 * times, cover and background strings, and a needPurchase flag. It does no parsing or validation:
 * each getter returns the stored value and each setter replaces it.
 */
package com.galnelio.createmusic.home.model;

import java.io.Serializable;

public class TrainingModel implements Serializable {
    private String background;
    private String cover;
    private String id;
    /**
     * Read through isNeedPurchase rather than a get-prefixed getter, following the JavaBean rule
     * for boolean properties. Defaults to false.
     */
    private boolean needPurchase;
    private String subTitle;
    private String teacher;
    /**
     * Kept as a String, not a number, so any formatting or counting is left to the caller.
     */
    private String times;
    private String title;

    public String getBackground() {
        return this.background;
    }

    public String getCover() {
        return this.cover;
    }

    public String getId() {
        return this.id;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTeacher() {
        return this.teacher;
    }

    public String getTimes() {
        return this.times;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isNeedPurchase() {
        return this.needPurchase;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNeedPurchase(boolean needPurchase) {
        this.needPurchase = needPurchase;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
