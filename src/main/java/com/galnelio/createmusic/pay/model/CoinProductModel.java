/*
 * Exposes a top-up product through getters only; coin and price are whole numbers.
 */
package com.galnelio.createmusic.pay.model;

import java.io.Serializable;

/**
 * A coin top-up product: coin is the number of coins bought, price the yuan amount shown.
 */
public class CoinProductModel implements Serializable {
    private String id;
    private String productId;
    private String title;
    private int coin;
    /**
     * An int, so only whole yuan amounts can be held; for example, 6 means six yuan.
     */
    private int price;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public int getCoin() {
        return coin;
    }

    public int getPrice() {
        return price;
    }
}
