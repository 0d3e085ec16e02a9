package com.galnelio.createmusic.createcenter.model

/**
 * suno/getSunoWork answers with an AI music work, so the Suno work is that model.
 */
typealias SunoWorkModel = AiMusicModel
