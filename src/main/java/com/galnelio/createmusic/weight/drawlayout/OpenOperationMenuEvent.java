/*
 * Immutable event carrying a single integer open type, set once in the constructor and read
 * through a getter.
 */
package com.galnelio.createmusic.weight.drawlayout;

public class OpenOperationMenuEvent {
    public final int openType;

    public int getOpenType() {
        return openType;
    }

    public OpenOperationMenuEvent(int openType) {
        this.openType = openType;
    }
}
