/*
 * Channel marketing report. Shared channel fields (package name, source id, source type) sit
 * beside a list of Data entries, each describing one conversion with its creative id, time, event
 * type, request id and user identity. Every value, the time included, is kept as a String, and
 * each field has a plain getter and setter.
 */
package com.galnelio.createmusic.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 渠道营销数据上报数据模型类
 */
public class MarketingModel implements Serializable {

    /**
     * creativeId : 1
     * CvCustom : 111
     * cvTime : 165147896122
     * cvType : 1
     * dlrSrc : 1
     * requestId : 1234567890
     * userIdType : 1
     */
    public static class Data implements Serializable {
        private String creativeId; // 广告创意ID
        /**
         * The only field starting with a capital letter; the setter assigns it without this.
         * because its parameter, cvCustom, differs in case.
         */
        private String CvCustom; // 自定义数据
        /**
         * Held as a String even though the sample above shows a number, so callers must convert it
         * themselves.
         */
        private String cvTime; // 转化时间
        private String cvType; // 转化事件类型
        private String dlrSrc; // 渠道来源
        private String requestId; // 上报ID
        /**
         * Appears in no line of the sample above but is set and read like the other fields.
         */
        private String userId; // 用户ID
        private String userIdType; // 用户ID类型
        public String getCreativeId() {
            return creativeId;
        }

        public String getCvCustom() {
            return CvCustom;
        }

        public String getCvTime() {
            return cvTime;
        }

        public String getCvType() {
            return cvType;
        }

        public String getDlrSrc() {
            return dlrSrc;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserIdType() {
            return userIdType;
        }

        public void setCreativeId(String creativeId) {
            this.creativeId = creativeId;
        }

        public void setCvCustom(String cvCustom) {
            CvCustom = cvCustom;
        }

        public void setCvTime(String cvTime) {
            this.cvTime = cvTime;
        }

        public void setCvType(String cvType) {
            this.cvType = cvType;
        }

        public void setDlrSrc(String dlrSrc) {
            this.dlrSrc = dlrSrc;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserIdType(String userIdType) {
            this.userIdType = userIdType;
        }
    }

    /**
     * Holds one Data entry per conversion; the three fields below apply to the whole list.
     */
    private List<Data> dataList;
    private String pkgName; // 包名
    private String srcId; // 渠道来源ID
    private String srcType; // 渠道来源类型

    public List<Data> getDataList() {
        return dataList;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getSrcId() {
        return srcId;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setDataList(List<Data> dataList) {
        this.dataList = dataList;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }
}
