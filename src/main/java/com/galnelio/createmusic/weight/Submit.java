package com.galnelio.createmusic.weight;

/**
 * Marker type with no members.
 */
public interface Submit {
}
