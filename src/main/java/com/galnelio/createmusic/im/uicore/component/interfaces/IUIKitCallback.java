/*
 * Both methods do nothing by default, so any result that a caller does not override is silently
 * dropped.
 */
package com.galnelio.createmusic.im.uicore.component.interfaces;

/**
 * Result of a chat UI data call (conversation list, sending a message, options); callers override
 * what they handle.
 */
public abstract class IUIKitCallback<T> {

    public void onSuccess(T data) {
    }

    public void onError(int errCode, String module, String errMsg) {
    }
}
