/*
 * Declares an empty class with no fields or methods.
 */
package com.galnelio.createmusic.utils;

public class PlayWaveUtil {
}
