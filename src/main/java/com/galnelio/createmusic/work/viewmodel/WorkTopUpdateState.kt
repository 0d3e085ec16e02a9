/*
 * Result of a pin-to-top change: Success carries the new top flag, and Error carries a message.
 */
package com.galnelio.createmusic.work.viewmodel

/**
 * 作品置顶状态变更结果。
 */
sealed interface WorkTopUpdateState {
    data class Success(val isTop: Boolean) : WorkTopUpdateState
    data class Error(val message: String) : WorkTopUpdateState
}
