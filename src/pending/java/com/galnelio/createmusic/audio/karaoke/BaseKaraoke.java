package com.galnelio.createmusic.audio.karaoke;

public abstract class BaseKaraoke {
    public enum Status {
        UNINITIALIZED,
        NOT_SUPPORTED,
        INITIALIZE_FAILED,
        KARAOKE_ENABLED,
        KARAOKE_DISABLED
    }
}
