package com.galnelio.createmusic.song.activity;

import com.galnelio.createmusic.song.SongProject;
import com.google.gson.reflect.TypeToken;

/**
 * Carries the full generic type of SongProject for Gson deserialization.
 */
class DrawMusicActivity$1 extends TypeToken<SongProject> {
    public DrawMusicActivity$1() {
    }
}
