/*
 * Payload for a shared page link. It has no factory or setters, so its fields are only filled when
 * Gson reads a received payload. ChatMessageParser matches it by businessID, and the chat screen
 * routes its url when tapped.
 */
package com.galnelio.createmusic.im.uichat.bean;

import java.io.Serializable;

/**
 * Payload of a custom chat message (url), sent as JSON in the message's custom element; the chat
 * shows its cover and title and opens the item by id.
 */
public class CustomUrlMessage implements Serializable {
    public static final String BUSINESS_ID = "url";

    /**
     * Set at construction, so a payload written by Gson carries the key the parser matches.
     */
    private String businessID = BUSINESS_ID;
    private String id;
    private String title;
    private String cover;
    private String userName;

    /** The page the message links to (opened through the app scheme router). */
    private String url;

    public String getUrl() {
        return url;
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
