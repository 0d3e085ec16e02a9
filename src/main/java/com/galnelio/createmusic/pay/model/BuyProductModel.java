/*
 * Holds the single boolean of a purchase answer; it stays false unless set.
 */
package com.galnelio.createmusic.pay.model;

import java.io.Serializable;

/**
 * Answer of a coin purchase: result is true only when the server completed the purchase.
 */
public class BuyProductModel implements Serializable {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
