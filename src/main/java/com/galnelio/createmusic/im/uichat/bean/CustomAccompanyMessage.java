/*
 * Defines the JSON shape that Gson writes into an accompaniment message's custom element and reads
 * back out of it. ChatMessageParser picks the bean class by businessID. The fields have only
 * getters, so values come either from the factory or from Gson filling them when a received
 * payload is read.
 */
package com.galnelio.createmusic.im.uichat.bean;

import com.galnelio.createmusic.basemodel.song.AccompanyModel;

import java.io.Serializable;

/**
 * Payload of a custom chat message (accompany), sent as JSON in the message's custom element; the chat
 * shows its cover and title and opens the item by id.
 */
public class CustomAccompanyMessage implements Serializable {
    public static final String BUSINESS_ID = "accompany";

    /**
     * Set at construction, so a payload written by Gson always carries the key ChatMessageParser
     * matches.
     */
    private String businessID = BUSINESS_ID;
    private String id;
    private String title;
    private String cover;
    private String userName;

    public static CustomAccompanyMessage createCustomAccompanyMessage(AccompanyModel accompany) {
        CustomAccompanyMessage message = new CustomAccompanyMessage();
        // Only id and title are copied, so cover and userName stay null in a payload built here.
        message.id = accompany.getId();
        message.title = accompany.getTitle();
        return message;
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
