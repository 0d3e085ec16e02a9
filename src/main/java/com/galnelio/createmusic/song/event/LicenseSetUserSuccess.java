/*
 * An empty marker event type with no fields; only its class carries meaning.
 */
package com.galnelio.createmusic.song.event;

public class LicenseSetUserSuccess {
}
