/*
 * onSuccess is required. The coded onError drops the code and forwards the message, so overriding
 * only onError(String) still receives coded errors.
 */
package com.galnelio.createmusic.im.uicore.interfaces;

/**
 * Result of an IM call such as login. Callers override onSuccess and one of the onError forms;
 * the coded form hands on to the message-only form.
 */
public abstract class TUICallback {

    public abstract void onSuccess();

    public void onError(String errorMessage) {
    }

    public void onError(int errorCode, String errorMessage) {
        onError(errorMessage);
    }
}
