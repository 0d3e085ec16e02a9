/*
 * Defines the JSON payload for a shared work. The chat screen builds one from a picked WorkModel,
 * Gson serializes it into the custom element, and ChatMessageParser recognizes it by businessID.
 * It is the only factory shown here that also copies a cover.
 */
package com.galnelio.createmusic.im.uichat.bean;

import com.galnelio.createmusic.common.model.WorkModel;

import java.io.Serializable;

/**
 * Payload of a custom chat message (work), sent as JSON in the message's custom element; the chat
 * shows its cover and title and opens the item by id.
 */
public class CustomWorkMessage implements Serializable {
    public static final String BUSINESS_ID = "work";

    /**
     * Set at construction, so every serialized payload carries the key ChatMessageParser matches.
     */
    private String businessID = BUSINESS_ID;
    private String id;
    private String title;
    private String cover;
    private String userName;

    public static CustomWorkMessage createCustomWorkMessage(WorkModel work) {
        CustomWorkMessage message = new CustomWorkMessage();
        message.id = work.getId();
        message.title = work.getTitle();
        message.cover = work.getCover();
        // A work with no user leaves userName null, while id, title and cover are copied as they
        // are.
        message.userName = work.getUser() != null ? work.getUser().getNickName() : null;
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
