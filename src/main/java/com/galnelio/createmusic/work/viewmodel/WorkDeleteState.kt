/*
 * Result of deleting a work: Success carries no data, and Error carries a message.
 */
package com.galnelio.createmusic.work.viewmodel

/**
 * 作品删除状态
 */
sealed interface WorkDeleteState {
    data object Success : WorkDeleteState
    data class Error(val message: String) : WorkDeleteState
}
