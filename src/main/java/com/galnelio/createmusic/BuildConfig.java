package com.galnelio.createmusic;

public final class BuildConfig {
}
