/*
 * Result of a privacy change: Success carries the new private flag, and Error carries a message.
 */
package com.galnelio.createmusic.work.viewmodel

/**
 * 作品隐私状态变更结果。
 */
sealed interface WorkPrivacyUpdateState {
    data class Success(val isPrivate: Boolean) : WorkPrivacyUpdateState
    data class Error(val message: String) : WorkPrivacyUpdateState
}
