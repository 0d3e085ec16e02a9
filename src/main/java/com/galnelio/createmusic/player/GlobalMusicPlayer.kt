package com.galnelio.createmusic.player

/**
 * Empty class; the playback controller holds a single instance of it.
 */
class GlobalMusicPlayer
