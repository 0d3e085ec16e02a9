/*
 * A serializable record for an accompaniment product: a nested AccompanyModel plus id, titles, a
 * creation time and three integer prices, each with a plain getter and setter. WorkExportViewModel
 * fills one from an API response and later passes it back to buyProduct. That method sends the id
 * to buy the product and uses the price when the purchase fails for lack of coins.
 */
package com.galnelio.createmusic.song.model;

import com.galnelio.createmusic.basemodel.song.AccompanyModel;

import java.io.Serializable;

public class AccompanyProductModel implements Serializable {

    /**
     * Java serialization of this object also writes this nested model, so AccompanyModel must
     * itself be serializable or writing fails.
     */
    private AccompanyModel accompany;
    private String createTime;
    private String id;
    /**
     * The three prices are plain ints with no unit or range check, and 0 is both the default and a
     * valid value.
     */
    private int originalPrice;
    private int price;
    /**
     * These two fields keep upper-case names, so their accessors are getQYBZ/setQYBZ and
     * getQYSM/setQYSM rather than camel case.
     */
    private String QYBZ;
    private String QYSM;
    private String shortTitle;
    private String subTitle;
    private String title;
    /**
     * The type is an untyped int, and it reads 0 until it is set.
     */
    private int type;
    private int vipPrice;

    public AccompanyModel getAccompany() {
        return accompany;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getPrice() {
        return price;
    }

    public String getQYBZ() {
        return QYBZ;
    }

    public String getQYSM() {
        return QYSM;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public void setAccompany(AccompanyModel accompany) {
        this.accompany = accompany;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }
}
