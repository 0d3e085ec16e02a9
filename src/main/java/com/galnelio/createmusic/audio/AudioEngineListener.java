/*
 * Declares no methods, so any class may implement it without adding code.
 */
package com.galnelio.createmusic.audio;

public interface AudioEngineListener {
}
