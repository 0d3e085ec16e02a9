/*
 * Describes a priced product that wraps a TrainingModel, with titles, a creation time string, a
 * type code and three integer prices. Values are stored exactly as given. Nothing here compares
 * the prices, picks one for display or checks that training is set.
 */
package com.galnelio.createmusic.home.model;

import java.io.Serializable;

public class TrainingProductModel implements Serializable {
    /**
     * The accessors keep these upper-case names as they stand, as getQYBZ, setQYBZ, getQYSM and
     * setQYSM.
     */
    private String QYBZ;
    private String QYSM;
    /**
     * A String, not a parsed date, so sorting by it compares text unless the caller parses it.
     */
    private String createTime;
    private String id;
    /**
     * The three prices are plain ints with no unit stated here. Each defaults to 0, so an unset
     * price cannot be told apart from a zero one.
     */
    private int originalPrice;
    private int price;
    private String shortTitle;
    private String subTitle;
    private String title;
    /**
     * Nested training details, null until set, since nothing initializes this field.
     */
    private TrainingModel training;
    /**
     * A type code with no constants defined in this class; it defaults to 0.
     */
    private int type;
    private int vipPrice;

    public String getCreateTime() {
        return this.createTime;
    }

    public String getId() {
        return this.id;
    }

    public int getOriginalPrice() {
        return this.originalPrice;
    }

    public int getPrice() {
        return this.price;
    }

    public String getQYBZ() {
        return this.QYBZ;
    }

    public String getQYSM() {
        return this.QYSM;
    }

    public String getShortTitle() {
        return this.shortTitle;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public TrainingModel getTraining() {
        return this.training;
    }

    public int getType() {
        return this.type;
    }

    public int getVipPrice() {
        return this.vipPrice;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setQYBZ(String QYBZ) {
        this.QYBZ = QYBZ;
    }

    public void setQYSM(String QYSM) {
        this.QYSM = QYSM;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTraining(TrainingModel trainingModel) {
        this.training = trainingModel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }
}
