package com.galnelio.createmusic.home.model;

import java.io.Serializable;

/**
 * Sellable training product holding prices, titles and the training it contains.
 */
public class TrainingProductModel implements Serializable {
    /**
     * Text fields stored and returned unchanged, with no parsing or checks.
     */
    private String QYBZ;
    private String QYSM;
    private String createTime;
    private String id;
    /**
     * Prices are plain ints with no unit or range enforced; unset prices read as 0.
     */
    private int originalPrice;
    private int price;
    private String shortTitle;
    private String subTitle;
    private String title;
    /**
     * The embedded training is a separate object and may be null.
     */
    private TrainingModel training;
    /**
     * Product type code stored without interpretation; 0 is also the default.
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

    public void setCreateTime(String str) {
        this.createTime = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setOriginalPrice(int i) {
        this.originalPrice = i;
    }

    public void setPrice(int i) {
        this.price = i;
    }

    public void setQYBZ(String str) {
        this.QYBZ = str;
    }

    public void setQYSM(String str) {
        this.QYSM = str;
    }

    public void setShortTitle(String str) {
        this.shortTitle = str;
    }

    public void setSubTitle(String str) {
        this.subTitle = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setTraining(TrainingModel trainingModel) {
        this.training = trainingModel;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setVipPrice(int i) {
        this.vipPrice = i;
    }
}
