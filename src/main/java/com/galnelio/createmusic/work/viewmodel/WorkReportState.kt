/*
 * Result of reporting a work: both Success and Error carry a message to show.
 */
package com.galnelio.createmusic.work.viewmodel

/**
 * 作品举报状态
 */
sealed interface WorkReportState {
    data class Success(val message: String) : WorkReportState
    data class Error(val message: String) : WorkReportState
}
