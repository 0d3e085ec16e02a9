/*
 * Has no fields; an instance signals purely by its type.
 */
package com.galnelio.createmusic.lyric.event;

public class LyricUpdateEvent {
}
