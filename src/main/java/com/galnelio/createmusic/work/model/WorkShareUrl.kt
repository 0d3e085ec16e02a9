package com.galnelio.createmusic.work.model

/**
 * Reply of work/getShareUrl: the share link of a work.
 */
data class WorkShareUrl(
    val url: String = ""
)
