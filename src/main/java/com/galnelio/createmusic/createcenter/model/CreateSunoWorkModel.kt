/*
 * Tracks a creation task by id, with a mutable status taken from the companion constants.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class CreateSunoWorkModel(val id: String, var status: Int) : Serializable {
    companion object {
        const val KEY_CREATE_SUNO_WORK_TASK_LIST = "key_create_suno_work_task_list"
        /**
         * The ready and stream states are negative, keeping them apart from codes 0 to 2.
         */
        const val STATUS_READY = -1
        const val STATUS_STREAM = -2
        const val STATUS_PROGRESSING = 0
        const val STATUS_FINISH = 1
        const val STATUS_FAIL = 2
    }
}
