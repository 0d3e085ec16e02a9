/*
 * Picks which trim gesture a touch starts from the result of each hit test.
 */
package com.galnelio.createmusic.createcenter.model

object MusicTrimInteractionPolicy {

    enum class Target {
        NONE,
        PAN,
        START_HANDLE,
        END_HANDLE
    }

    fun resolve(
        startHandleHit: Boolean,
        endHandleHit: Boolean,
        bodyEnabled: Boolean
    ): Target = when {
        startHandleHit -> Target.START_HANDLE
        endHandleHit -> Target.END_HANDLE
        bodyEnabled -> Target.PAN
        else -> Target.NONE
    }
}
