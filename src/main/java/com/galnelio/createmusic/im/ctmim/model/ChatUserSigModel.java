/*
 * Serializable bean that carries the IM login signature string; it is null until set.
 */
package com.galnelio.createmusic.im.ctmim.model;

import java.io.Serializable;

/**
 * Response of user/getUserSig: the signature the IM login needs for the current user's chat id.
 */
public class ChatUserSigModel implements Serializable {
    private String sig;

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
