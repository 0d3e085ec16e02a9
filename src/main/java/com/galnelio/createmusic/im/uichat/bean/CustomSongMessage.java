/*
 * Defines the JSON payload for a shared song. The chat screen builds one from a picked SongModel,
 * Gson serializes it into the custom element, and ChatMessageParser recognizes it by businessID.
 * On receipt, Gson fills the fields back in, since they have only getters.
 */
package com.galnelio.createmusic.im.uichat.bean;

import com.galnelio.createmusic.basemodel.SongModel;

import java.io.Serializable;

/**
 * Payload of a custom chat message (song), sent as JSON in the message's custom element; the chat
 * shows its cover and title and opens the item by id.
 */
public class CustomSongMessage implements Serializable {
    public static final String BUSINESS_ID = "song";

    /**
     * Set at construction, so every serialized payload carries the key ChatMessageParser matches.
     */
    private String businessID = BUSINESS_ID;
    private String id;
    private String title;
    private String cover;
    private String userName;

    public static CustomSongMessage createCustomSongMessage(SongModel song) {
        CustomSongMessage message = new CustomSongMessage();
        message.id = song.getId();
        message.title = song.getTitle();
        // A song with no user leaves userName null, and cover is not copied, so it stays null.
        message.userName = song.getUser() != null ? song.getUser().getNickName() : null;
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
