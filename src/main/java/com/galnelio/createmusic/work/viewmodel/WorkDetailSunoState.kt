/*
 * A suno track loads through three states: Loading, Content holding the AiMusicModel, or Error
 * with a message. A `when` over it must cover all three.
 */
package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.createcenter.model.AiMusicModel

/**
 * 作品详情 suno 曲目加载状态
 */
sealed interface WorkDetailSunoState {
    data object Loading : WorkDetailSunoState
    data class Content(val music: AiMusicModel) : WorkDetailSunoState
    data class Error(val message: String) : WorkDetailSunoState
}
