/*
 * Result of a collect toggle: Success carries the new collected flag, and Error carries a message.
 */
package com.galnelio.createmusic.work.viewmodel

/**
 * 作品收藏操作状态
 */
sealed interface WorkCollectUpdateState {
    data class Success(val isCollected: Boolean) : WorkCollectUpdateState
    data class Error(val message: String) : WorkCollectUpdateState
}
