/*
 * Loads saved drafts from the local draft database on an IO thread, parses each stored JSON string
 * into a WorkProject and publishes the list through draftsLiveData. Deleting a draft removes its
 * rows, reloads the list and then posts a ProfileDraftChangedEvent.
 */
package com.galnelio.createmusic.personal.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.personal.event.ProfileDraftChangedEvent
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.work.db.WorkDraftDatabase
import com.galnelio.createmusic.work.db.WorkDraftEntity
import com.galnelio.createmusic.work.model.WorkProject
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DraftWorkViewModel: BaseViewModel() {
    var drafts: List<WorkDraftEntity>? = null
    /**
     * Holds the running load, so a new loadData call cancels the previous one and only the latest
     * query updates the LiveData.
     */
    var loadJob: Job? = null
    val draftsLiveData = MutableLiveData<List<WorkProject>>()
    fun deleteDraft(context: Context, id: String) {
        val ctx = context.applicationContext
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                WorkDraftDatabase.getDatabase(ctx).workDraftDao().deleteByWorkProjectId(id)
            }
            // The reload runs only after the IO delete has finished, so the new list no longer
            // contains the deleted draft.
            loadData(ctx)
            LiveEventBus.get(ProfileDraftChangedEvent::class.java).post(ProfileDraftChangedEvent())
        }
    }

    fun loadData(context: Context) {
        val ctx = context.applicationContext
        loadJob?.cancel()
        loadJob = viewModelScope.launch (Dispatchers.Main) {
            val projectsList = ArrayList<WorkProject>()
            drafts = withContext(Dispatchers.IO) {
                WorkDraftDatabase.getDatabase(ctx).workDraftDao().getAllWorkDrafts()
            }
            drafts?.let { ds ->
                // stored drafts are parsed in reverse order
                for (i in ds.size - 1 downTo 0) {
                    projectsList.add(GsonUtil.getGson().fromJson(
                        ds[i].json,
                        object : TypeToken<WorkProject>() {}.type
                    ))
                }

                // This is set on the Main dispatcher; if the query returned null, nothing is
                // posted.
                draftsLiveData.value = projectsList
            }
        }
    }
}
