package com.galnelio.createmusic.record.model

import java.io.Serializable

/**
 * Serializable so instances can be passed through Bundles or Intents.
 */
class VoiceTrackData(
    var offset: Float,
    var canDelete: Boolean,
    var volume: Float,
    var trackName: String,
    var pan: Float,   //分别是  声道播放的进度  声道是否可以被删除  音量  名字  左右声道
    var effectId: String?
) : Serializable
