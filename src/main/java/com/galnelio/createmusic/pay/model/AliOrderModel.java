/*
 * Holds the reply from creating an Alipay charge order: an order id and the order string that
 * CoinFragmentViewModel passes to the Alipay SDK's payV2.
 */
package com.galnelio.createmusic.pay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliOrderModel implements Serializable {
    private String orderId;

    /**
     * Gson reads this field from the JSON key AliOrderStr, not from the field name.
     */
    @SerializedName("AliOrderStr")
    private String orderStr;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
}
