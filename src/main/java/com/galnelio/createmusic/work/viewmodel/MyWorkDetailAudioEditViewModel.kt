/*
 * Checks whether a work's audio can be offered for editing and publishes the answer as a nullable
 * state flow. Each load clears the state, then stops early unless the work has a non-blank suno
 * id, type 2, is not a video and belongs to the signed-in user. Otherwise it fetches the music
 * record in viewModelScope and publishes it only if no newer load has started.
 */
package com.galnelio.createmusic.work.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.createcenter.helper.AiMusicAudioEditActions
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class MyWorkDetailAudioEditViewModel : ViewModel() {

    private val mutableRepairState = MutableStateFlow<MyWorkDetailRepairState?>(null)
    val repairState = mutableRepairState.asStateFlow()

    private var loadJob: Job? = null
    private var version = 0L

    fun load(info: WorkInfo2Model) {
        // Bumping version first means a request from an earlier call sees a mismatch when it
        // resumes, even if cancel has not stopped it yet.
        version++
        loadJob?.cancel()
        loadJob = null
        // Cleared before the checks, so an ineligible work or a failed fetch leaves no state from
        // the previous work.
        mutableRepairState.value = null
        val workId = info.work.sunoId?.takeIf { it.isNotBlank() } ?: return
        if (info.work.type != 2 || info.work.isVideo) return
        if (!UserSessionManager.getInstance().isCurrentUser(info.work.user?.id)) return

        val targetVersion = version
        loadJob = viewModelScope.launch {
            val result = safeRequest { ApiUtil.getSunoApi().getSunoWorkSuspend(workId) }
            // 期间又发起了新的加载，丢弃旧结果
            if (targetVersion != version) return@launch

            val music = (result as? NetworkResult.Success)?.data ?: return@launch
            // A failed request, a video, blank audio or an unsupported record all leave the state
            // null.
            if (music.hasVideo == true || music.audio.isNullOrBlank() || !AiMusicAudioEditActions.isEditSupported(music)) {
                return@launch
            }

            mutableRepairState.value = MyWorkDetailRepairState(
                workId = info.id,
                music = music,
            )
        }
    }

}
