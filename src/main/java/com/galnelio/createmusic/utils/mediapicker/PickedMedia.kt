package com.galnelio.createmusic.utils.mediapicker

/**
 * A picked image or video, copied to a local file.
 */
data class PickedMedia(@JvmField val localPath: String, @JvmField val mimeType: String)
