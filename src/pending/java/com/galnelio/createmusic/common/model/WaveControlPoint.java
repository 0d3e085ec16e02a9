/*
 * Serializable pair of WavePoint references, set together by the constructor and replaceable one
 * at a time through the setters; nothing checks for null, and the points are held by reference,
 * not copied.
 */
package com.galnelio.createmusic.common.model;

import java.io.Serializable;

public class WaveControlPoint implements Serializable {
    private WavePoint point1;
    private WavePoint point2;

    public WaveControlPoint(WavePoint wavePoint1, WavePoint wavePoint2) {
        this.point1 = wavePoint1;
        this.point2 = wavePoint2;
    }

    public WavePoint getPoint1() {
        return point1;
    }

    public void setPoint1(WavePoint wavePoint1) {
        this.point1 = wavePoint1;
    }

    public WavePoint getPoint2() {
        return point2;
    }

    public void setPoint2(WavePoint wavePoint2) {
        this.point2 = wavePoint2;
    }
}
