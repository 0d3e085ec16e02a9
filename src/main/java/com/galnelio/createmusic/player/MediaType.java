/*
 * Defines three constants for media kinds: video, audio, and other.
 */
package com.galnelio.createmusic.player;

public enum MediaType {
    VIDEO,
    AUDIO,
    OTHER
}
