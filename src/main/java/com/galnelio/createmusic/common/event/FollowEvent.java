/*
 * Holds an id and an integer status, fixed at construction, as an event payload.
 */
package com.galnelio.createmusic.common.event;

public class FollowEvent {

    public final String id;
    public final int status;

    public FollowEvent(String id, int status) {
        super();
        this.id = id;
        this.status = status;
    }
}
