/*
 * Reads saved drafts from the local draft database, decodes each draft's JSON into a LyricProject
 * and publishes the list through lyricProjects. Database work runs on the IO dispatcher, and
 * results are set back on the main thread. Deleting a draft reloads the list and then posts a
 * ProfileDraftChangedEvent so other listeners can refresh.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.lyric.model.LyricProject
import com.galnelio.createmusic.personal.database.DraftDatabase
import com.galnelio.createmusic.personal.event.ProfileDraftChangedEvent
import com.galnelio.createmusic.personal.model.DraftModel
import com.galnelio.createmusic.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DraftLyricViewModel : BaseViewModel() {
    val lyricProjects = MutableLiveData<List<LyricProject>?>()
    var drafts: List<DraftModel>? = null
    private var loadJob: Job? = null


    fun deleteDraft(id: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A new DraftModel that carries only the id is handed to the DAO's delete.
                DraftDatabase.getInstance().getDraftDao().delete(DraftModel().apply { setId(id) })
            }
            // loadData launches its own job and returns at once, so the event below is posted
            // before the reloaded list is published.
            loadData()
            LiveEventBus.get<ProfileDraftChangedEvent>(ProfileDraftChangedEvent::class.java)
                .post(ProfileDraftChangedEvent())
        }
    }

    fun loadData() {
        // Only the latest load may publish its result
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.Main) {
            drafts = withContext(Dispatchers.IO) {
                // Only drafts with type 0 are kept, and the filtered list also stays in drafts for
                // callers.
                DraftDatabase.getInstance().getDraftDao().getAll().filterIsInstance<DraftModel>().filter { it.type == 0 }
            }
            val list = mutableListOf<LyricProject>()
            drafts?.forEach { draft ->
                val lyricProject: LyricProject =
                    GsonUtil.getGson().fromJson(draft.json, object : TypeToken<LyricProject>() {}.type)
                list.add(lyricProject)
            }

            lyricProjects.value = list
        }

    }
}
