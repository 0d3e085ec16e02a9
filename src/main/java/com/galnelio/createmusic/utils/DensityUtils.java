/*
 * Declares an empty class with no members or behaviour.
 */
package com.galnelio.createmusic.utils;

public class DensityUtils {
}
