/*
 * Describes the chat being shown or sent to. ChatProvider reads type and id to choose between the
 * receiver and group slots when sending. The chat screen fills in chatName and faceUrl from the
 * peer's profile once it loads.
 */
package com.galnelio.createmusic.im.uichat.bean;

import java.io.Serializable;

/**
 * The chat being shown or sent to: type 1 is a one-to-one chat (id is the peer's chat id), type 2
 * a group.
 */
public class ChatInfo implements Serializable {
    public static final int TYPE_C2C = 1;
    public static final int TYPE_GROUP = 2;

    /**
     * Defaults to one-to-one. ChatProvider sends every value other than TYPE_GROUP as a one-to-one
     * message.
     */
    private int type = TYPE_C2C;
    private String id;
    private String chatName;
    private String faceUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
