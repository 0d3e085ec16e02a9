package com.galnelio.createmusic.createcenter.helper

import com.galnelio.createmusic.utils.FFUtil

/**
 * The callback VideoLyricsExporter passes to FFUtil.createImageVideo for the base video.
 */
typealias CreateBaseVideoCallback = FFUtil.Callback
