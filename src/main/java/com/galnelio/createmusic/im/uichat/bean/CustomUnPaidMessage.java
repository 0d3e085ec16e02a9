/*
 * Payload for an unpaid-order reminder. It has no factory or setters, so its fields are only
 * filled when Gson reads a received payload. ChatMessageParser matches it by businessID.
 */
package com.galnelio.createmusic.im.uichat.bean;

import java.io.Serializable;

/**
 * Payload of a custom chat message (unpaid), sent as JSON in the message's custom element; the chat
 * shows its cover and title and opens the item by id.
 */
public class CustomUnPaidMessage implements Serializable {
    public static final String BUSINESS_ID = "unpaid";

    /**
     * Set at construction, so a payload written by Gson would carry the key the parser looks for.
     */
    private String businessID = BUSINESS_ID;
    private String id;
    private String title;
    private String cover;
    private String userName;

    /** The unpaid order the message reminds of. */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public String getBusinessID() {
        return businessID;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getUserName() {
        return userName;
    }
}
