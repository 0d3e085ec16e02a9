/*
 * Lets the describe screen be saved through one save call.
 */
package com.galnelio.createmusic.createcenter.fragment

interface AiMusicDescribeSaveHandler {
    fun save()
}
