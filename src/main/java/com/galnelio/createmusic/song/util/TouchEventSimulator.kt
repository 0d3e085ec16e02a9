/*
 * Declares an empty class with no members or behavior.
 */
package com.galnelio.createmusic.song.util

class TouchEventSimulator
