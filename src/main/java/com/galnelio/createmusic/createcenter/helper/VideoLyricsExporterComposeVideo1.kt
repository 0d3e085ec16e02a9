package com.galnelio.createmusic.createcenter.helper

import com.galnelio.createmusic.utils.FFUtil

/**
 * The callback VideoLyricsExporter.composeVideo hands to VideoLyricsComposer.
 */
typealias VideoLyricsExporterComposeVideo1 = FFUtil.Callback
