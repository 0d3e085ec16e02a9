/*
 * The detail page is in one of three states: Loading, Content holding the fetched WorkInfo2Model,
 * or Error with a message. A `when` over it must cover all three.
 */
package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.common.model.WorkInfo2Model

/**
 * 作品详情页展示状态
 */
sealed interface WorkDetailPageUiState {
    data object Loading : WorkDetailPageUiState
    data class Content(val detail: WorkInfo2Model) : WorkDetailPageUiState
    data class Error(val message: String) : WorkDetailPageUiState
}
