/*
 * Serializable holder for one activation report. Ids and the package name are stored as a String
 * or long, and several codes are stored as ints, each with a plain getter and setter.
 */
package com.galnelio.createmusic.home.model;

import java.io.Serializable;

/**
 * @Description: OPPO 激活数据上报数据模型类
 */
public class OppoMarketingModel implements Serializable {
    // OPPO ID
    private String ouId;
    // 包名
    private String pkg;
    // 归因方法
    private int ascribeType;
    // 时间戳
    private long timestamp;
    // 广告ID
    private long adId;
    // 宿主类型
    private int channel;
    // 类型
    private int type;
    // 上报数据类型
    private int dataType;

    public long getAdId() {
        return adId;
    }

    public int getAscribeType() {
        return ascribeType;
    }

    public int getChannel() {
        return channel;
    }

    public int getDataType() {
        return dataType;
    }

    public String getOuId() {
        return ouId;
    }

    public String getPkg() {
        return pkg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public void setAscribeType(int ascribeType) {
        this.ascribeType = ascribeType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setOuId(String ouId) {
        this.ouId = ouId;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
