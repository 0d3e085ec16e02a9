package com.galnelio.createmusic.order.model

import java.util.Locale

/**
 * Drops any query string first, e.g. "a/b.MP3?x=1" gives "mp3"; no dot gives "".
 */
internal fun String.fileExtension(): String =
    this.substringBefore("?").substringAfterLast(".", "").lowercase(Locale.US)
