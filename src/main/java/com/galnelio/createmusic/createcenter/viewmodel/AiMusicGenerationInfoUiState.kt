/*
 * Immutable screen state for a work's generation input: loading, loaded data, or an error message.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.AiWorkInputModel

data class AiMusicGenerationInfoUiState(
    val isLoading: Boolean = false,
    val workInput: AiWorkInputModel? = null,
    val errorMessage: String? = null
)
