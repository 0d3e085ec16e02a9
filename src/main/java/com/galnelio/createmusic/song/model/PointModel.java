/*
 * Holds two mutable float coordinates and an int s, all of them given at construction.
 */
package com.galnelio.createmusic.song.model;

import java.io.Serializable;

public class PointModel implements Serializable {
    private float x;
    private float y;
    private int s;

    /**
     * There is no no-argument constructor, so every instance starts with all three values supplied
     * by the caller.
     */
    public PointModel(float x, float y, int s) {
        this.x = x;
        this.y = y;
        this.s = s;
    }

    public int getS() {
        return s;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setS(int s) {
        this.s = s;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
