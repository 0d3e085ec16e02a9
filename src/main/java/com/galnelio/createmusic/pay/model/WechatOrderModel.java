/*
 * Carries an order id and a nested group of prepay parameters. The outer class has setters, while
 * the nested class has only getters. The nested object stays null until it is set.
 */
package com.galnelio.createmusic.pay.model;

import java.io.Serializable;

/**
 * A WeChat pay order: the server's order id plus the parameters WeChatShareManager.pay hands to
 * the WeChat SDK's PayReq.
 */
public class WechatOrderModel implements Serializable {
    private String orderId;
    /**
     * Null until set, so a reader must check it before using the prepay fields.
     */
    private WechatModel wechatModel;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public WechatModel getWechatModel() {
        return wechatModel;
    }

    public void setWechatModel(WechatModel wechatModel) {
        this.wechatModel = wechatModel;
    }

    /**
     * The signed prepay parameters, one for each PayReq field.
     */
    public static class WechatModel implements Serializable {
        private String appId;
        private String partnerId;
        private String prepayId;
        /**
         * Holds the package parameter; it cannot be named package because that is a Java keyword.
         */
        private String packageValue;
        private String nonceStr;
        /**
         * Kept as a string so that it is passed on exactly as sent.
         */
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
