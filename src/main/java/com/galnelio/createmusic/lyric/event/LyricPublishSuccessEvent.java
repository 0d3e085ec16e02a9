/*
 * Carries no fields, so only the type of a posted instance matters.
 */
package com.galnelio.createmusic.lyric.event;

public class LyricPublishSuccessEvent {
}
