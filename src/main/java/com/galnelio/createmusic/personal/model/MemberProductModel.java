/*
 * Serializable, so a product can be put into an Intent or a Bundle. The server fields have getters
 * only and no setters; select is the only field the app changes.
 */
package com.galnelio.createmusic.personal.model;

import java.io.Serializable;

/**
 * A VIP membership product. discount is the price paid, price the original (struck-through)
 * price; group 2 products can only be paid through channel 1. select is local list state.
 */
public class MemberProductModel implements Serializable {
    private String id;
    private String title;
    private String subTitle;
    private String description;
    /**
     * An int in the same unit as price, so the saving is price minus discount.
     */
    private int discount;
    private int price;
    /**
     * Compare it against 2 to limit the payment channel before placing an order.
     */
    private int group;
    /**
     * Setting one product does not clear the others, so a single choice across the list has to be
     * kept by the caller.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscount() {
        return discount;
    }

    public int getPrice() {
        return price;
    }

    public int getGroup() {
        return group;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
