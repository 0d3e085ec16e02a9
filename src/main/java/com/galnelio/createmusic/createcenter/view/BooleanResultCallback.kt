/*
 * Adapts a one-argument function to four view actions picked by kind, casting target and argument
 * to suit that action.
 */
package com.galnelio.createmusic.createcenter.view

import android.view.ViewGroup

class BooleanResultCallback(
    private val target: ViewGroup,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Kinds 1 and 2 yield Unit, while kinds 0 and 3 return the result of the view's companion
     * helper.
     */
    override fun invoke(t: Any?): Any? = when (kind) {
        0 -> AiMusicDetailPlayerView.seekAndPlay(target as AiMusicDetailPlayerView, t as Long)
        1 -> {
            (target as CreateAiMusicByLyricContentView).onActionClick?.invoke(t as String)
            Unit
        }
        2 -> {
            // Only a true argument opens the action sheet; false does nothing.
            if (t as Boolean) {
                (target as CreateAiMusicByLyricSingerView).showActionSheet()
            }
            Unit
        }
        else -> CreateAiMusicByLyricVoiceView.onSeekProgress(target as CreateAiMusicByLyricVoiceView, t as Float)
    }
}
