/*
 * Holds one tune-fix order from JSON: the id, the creation time, a display status, the tune-fix
 * product, the ordering user and the work involved, with plain accessors and no validation.
 */
package com.galnelio.createmusic.personal.model;

import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.record.model.TuneFixProductModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TuneFixOrderInfoModel implements Serializable {
    /**
     * These are named int codes 8, 9 and 10; showStatus is stored as any int, and this class does
     * not restrict it to these three values.
     */
    public static final int TUNE_FIXING = 8;
    public static final int TUNE_FIX_DONE = 9;
    public static final int TUNE_PUBLISHED = 10;
    private String createTime;
    private String id;
    private int showStatus;
    /**
     * Read from the JSON key "product", as in AccompanyOrderInfoModel and TrainingOrderInfoModel.
     */
    @SerializedName("product")
    private TuneFixProductModel tuneFixProduct;
    private UserModel user;
    private WorkModel work;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public TuneFixProductModel getTuneFixProduct() {
        return tuneFixProduct;
    }

    public UserModel getUser() {
        return user;
    }

    public WorkModel getWork() {
        return work;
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

    public void setTuneFixProduct(TuneFixProductModel tuneFixProduct) {
        this.tuneFixProduct = tuneFixProduct;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public void setWork(WorkModel work) {
        this.work = work;
    }
}
