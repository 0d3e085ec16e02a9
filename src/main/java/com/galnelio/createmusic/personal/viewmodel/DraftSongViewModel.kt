/*
 * Loads saved drafts of type 1 from the draft database and publishes them as SongProject objects
 * through LiveData, after parsing each draft's JSON. Deleting a draft runs on the IO dispatcher,
 * then reloads the list and posts a ProfileDraftChangedEvent. Only one load runs at a time,
 * because a new load cancels the one in progress.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.personal.database.DraftDatabase
import com.galnelio.createmusic.personal.event.ProfileDraftChangedEvent
import com.galnelio.createmusic.personal.model.DraftModel
import com.galnelio.createmusic.song.SongProject
import com.galnelio.createmusic.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DraftSongViewModel : BaseViewModel(){
    private var loadJob: Job? = null

    var drafts: List<DraftModel>? = null
    val songProjectsLiveData = MutableLiveData<List<SongProject>>()

    fun deleteDraft(id: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val database = DraftDatabase.getInstance()
                val dao = database.getDraftDao()
                dao.delete(DraftModel().apply { setId(id) })
            }
            // Reloading only after the IO block finishes means the new list no longer holds the
            // removed draft.
            loadData()
            LiveEventBus.get(ProfileDraftChangedEvent::class.java).post(
                ProfileDraftChangedEvent()
            )
        }
    }

    fun loadData() {
        // Cancelling the earlier job stops a slower, older load from overwriting newer results.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.Main) {
            drafts = withContext(Dispatchers.IO) {
                val database = DraftDatabase.getInstance()
                val dao = database.getDraftDao()
                // Drafts of any other type in the same table are dropped here.
                dao.getAll().filterIsInstance<DraftModel>().filter { it.type == 1 }
            }
            val list = ArrayList<SongProject>()
            drafts?.forEach { draft ->
                val songProject: SongProject =
                    GsonUtil.getGson().fromJson(draft.json, object : TypeToken<SongProject>() {}.type)
                list.add(songProject)
            }
            songProjectsLiveData.value = list
        }
    }

}
