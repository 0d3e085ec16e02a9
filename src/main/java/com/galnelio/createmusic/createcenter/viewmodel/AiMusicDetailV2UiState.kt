package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.AiMusicModel

/**
 * 描述：V2 音乐详情页面状态
 */
data class AiMusicDetailV2UiState(
    val isLoading: Boolean,
    val music: AiMusicModel?,
    val errorMessage: String?
)
