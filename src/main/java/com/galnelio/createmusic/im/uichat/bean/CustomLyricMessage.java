/*
 * Defines the JSON payload for a shared lyric. The chat screen builds one from a picked
 * LyricModel, Gson serializes it into the message's custom element, and ChatMessageParser
 * recognizes it by businessID. A received payload is filled back in by Gson, since the fields have
 * no setters.
 */
package com.galnelio.createmusic.im.uichat.bean;

import com.galnelio.createmusic.basemodel.LyricModel;

import java.io.Serializable;

/**
 * Payload of a custom chat message (lyric), sent as JSON in the message's custom element; the chat
 * shows its cover and title and opens the item by id.
 */
public class CustomLyricMessage implements Serializable {
    public static final String BUSINESS_ID = "lyric";

    /**
     * Set at construction, so every serialized payload carries the key ChatMessageParser matches.
     */
    private String businessID = BUSINESS_ID;
    private String id;
    private String title;
    private String cover;
    private String userName;

    public static CustomLyricMessage createCustomLyricMessage(LyricModel lyric) {
        CustomLyricMessage message = new CustomLyricMessage();
        message.id = lyric.getId();
        message.title = lyric.getTitle();
        // A lyric with no user leaves userName null, and cover is not copied, so it stays null.
        message.userName = lyric.getUser() != null ? lyric.getUser().getNickName() : null;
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
