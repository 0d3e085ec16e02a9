/*
 * Holds one accompaniment order as read from JSON: the purchased accompaniment product, an
 * appendix, the cost, the creation time, the id and a display status. It has plain getters and
 * setters only, with nothing checked or derived, so a key missing from the JSON leaves its field
 * at 0 or null.
 */
package com.galnelio.createmusic.personal.model;

import com.galnelio.createmusic.song.model.AccompanyProductModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccompanyOrderInfoModel implements Serializable {
    /**
     * The JSON key is "product", not the field name, so renaming this field is harmless but the
     * key must stay.
     */
    @SerializedName("product")
    private AccompanyProductModel accompanyProduct;
    private AppendixModel appendix;
    private int cost;
    private String createTime;
    private String id;
    private int showStatus;

    public AccompanyProductModel getAccompanyProduct() {
        return accompanyProduct;
    }

    public AppendixModel getAppendix() {
        return appendix;
    }

    public int getCost() {
        return cost;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setAccompanyProduct(AccompanyProductModel accompanyProduct) {
        this.accompanyProduct = accompanyProduct;
    }

    public void setAppendix(AppendixModel appendix) {
        this.appendix = appendix;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }
}
