/*
 * A mutable Serializable holder for a work in progress: accompaniment, lyric theme, song and lyric
 * ids and authors, and publish settings.
 */
package com.galnelio.createmusic.personal.model

import com.galnelio.createmusic.home.model.LyricThemeModel

import java.io.Serializable

class LocalWorkProject : Serializable {

    /**
     * This stays null until set, and LocalAccompanyProject is itself Serializable.
     */
    var localAccompanyProject: LocalAccompanyProject? = null

    var lyricTheme: LyricThemeModel? = null

    var duration: Long = 0L

    var lyricSentenceCount: Int = 0

    var cover: String = ""

    var songUserId: String = ""

    var lyricUserId: String = ""

    var lyricTitle: String = ""

    var lyricContent: String = ""

    var songId: String = ""

    var lyricId: String = ""

    var uploadFilePath: String = ""

    var isAI: Boolean = false

    /**
     * The lyric sentences are kept as one JSON string, not parsed objects.
     */
    var lyricSentencesJson: String = ""

    var songUserName: String = ""

    var lyricUserName: String = ""

    var isPrivate: Boolean = false

    var description: String = ""

    var topic: String = ""

    var atInfos: String = ""

    var accompanyId: String = ""


    /**
     * Unlike the other strings this one is nullable, though it starts empty.
     */
    var workData: String? = ""
}
