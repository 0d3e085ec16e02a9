/*
 * Holds the page links as constants and opens any URL with an ACTION_VIEW intent, which the system
 * resolves to a browser.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the Create tab's web pages (hot song styles, AI song writing guide, song publishing) in
 * the system browser.
 */
object BrowserUtils {
    const val URL_HOT_SONG_STYLE_LIST = "https://www.app.example/hotSongStyleList"
    const val URL_AI_WRITE_SONG = "https://www.app.example/aiWriteSong"
    const val URL_PUBLISH_SONG = "https://www.app.example/publishSong"

    fun openHotSongStyleList(context: Context) = open(context, URL_HOT_SONG_STYLE_LIST)

    fun openAIWriteSong(context: Context) = open(context, URL_AI_WRITE_SONG)

    fun openPublishSong(context: Context) = open(context, URL_PUBLISH_SONG)

    fun open(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // A non-Activity context, such as the application context, cannot start an activity
        // without FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no app can handle the URL, ActivityNotFoundException reaches the caller.
        context.startActivity(intent)
    }
}
