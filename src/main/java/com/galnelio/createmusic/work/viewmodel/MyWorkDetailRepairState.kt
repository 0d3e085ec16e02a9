/*
 * Pairs a work id with its fetched music record for audio editing.
 */
package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.createcenter.model.AiMusicModel

internal data class MyWorkDetailRepairState(
    val workId: String,
    val music: AiMusicModel,
)
