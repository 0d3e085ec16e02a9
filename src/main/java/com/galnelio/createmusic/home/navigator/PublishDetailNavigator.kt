/*
 * Maps a published item's type name to a handler built from this navigator and a fixed index from
 * 0 to 4, then runs the matching handler with the item's id.
 */
package com.galnelio.createmusic.home.navigator

import android.content.Context
import publish.PublishDetailAction

class PublishDetailNavigator(val context: Context) {
    val navigators: Map<String, (remarkName: String) -> Unit> = mapOf(
        "lyric" to PublishDetailAction(this, 0),
        "song" to PublishDetailAction(this, 1),
        "work" to PublishDetailAction(this, 2),
        "accompany" to PublishDetailAction(this, 3),
        "album" to PublishDetailAction(this, 4),
    )

    /**
     * Opens the detail screen of the item just published; an unknown type opens nothing.
     */
    fun handlePublishIntent(id: String?, publishType: String) {
        // A null id is passed on as an empty string, and a type missing from the map is ignored.
        navigators[publishType]?.invoke(id ?: "")
    }
}
