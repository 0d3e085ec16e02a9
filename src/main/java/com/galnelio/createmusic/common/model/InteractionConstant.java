/*
 * String constants naming the interaction object types song and lyric.
 */
package com.galnelio.createmusic.common.model;

public interface InteractionConstant {
    String OBJECT_TYPE_SONG = "song";
    String OBJECT_TYPE_LYRIC = "lyric";
}
