package com.galnelio.createmusic.createcenter.activity

/**
 * Extra keys of the AI chat lyric editor, opened with the reply's title, lyric and row position
 * (ChatLyricClickListener).
 */
object AiChatMusicRouter {
    const val MUSIC_CHAT_LYRIC_TITLE_EXTRA = "key_title"
    const val MUSIC_CHAT_LYRIC_CONTENT_EXTRA = "key_lyric"
    const val MUSIC_CHAT_LYRIC_ACTION_EXTRA = "key_position"
}
