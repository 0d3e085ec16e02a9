/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.galnelio.createmusic.audio;

public class FFT {
}
