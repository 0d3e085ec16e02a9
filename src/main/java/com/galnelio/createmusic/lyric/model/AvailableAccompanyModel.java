/*
 * result is never set in this class, so it stays 0 unless filled when the response is read.
 */
package com.galnelio.createmusic.lyric.model;

import java.io.Serializable;

/**
 * Response of accompany/hasAvailableAccompany: result 1 means no rhythm fits the lyric.
 */
public class AvailableAccompanyModel implements Serializable {
    private int result;

    public int getResult() {
        return result;
    }
}
