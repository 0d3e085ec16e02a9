/*
 * Describes one training order read from JSON: its cost, creation time, id, a status code and the
 * training product bought. It has only getters and setters with no checks, so missing keys leave
 * ints at 0 and objects null.
 */
package com.galnelio.createmusic.personal.model;

import com.galnelio.createmusic.home.model.TrainingProductModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrainingOrderInfoModel implements Serializable {
    private int cost;
    private String createTime;
    private String id;
    private int status;
    /**
     * The JSON key is "product", while the field and its accessors use the longer name
     * trainingProduct.
     */
    @SerializedName("product")
    private TrainingProductModel trainingProduct;

    public int getCost() {
        return cost;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public TrainingProductModel getTrainingProduct() {
        return trainingProduct;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTrainingProduct(TrainingProductModel trainingProduct) {
        this.trainingProduct = trainingProduct;
    }
}
