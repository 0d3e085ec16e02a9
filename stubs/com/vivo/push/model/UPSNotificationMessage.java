// Stand-in for the vivo push SDK com.vivo.push (not served): only the members this app calls.
package com.vivo.push.model;

/** A tapped notification; skipContent is what the app opens. */
public class UPSNotificationMessage {
    private final String skipContent;

    public UPSNotificationMessage(String skipContent) {
        this.skipContent = skipContent;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
