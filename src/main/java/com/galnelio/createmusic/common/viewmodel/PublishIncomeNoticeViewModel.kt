/*
 * Fetches the publish income notices at most once per ViewModel and exposes them through a
 * read-only StateFlow that starts empty. loadIfNeeded launches a coroutine in viewModelScope, and
 * the list is replaced only when the request ends.
 */
package com.galnelio.createmusic.common.viewmodel

import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.createcenter.AiApi
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class PublishIncomeNoticeViewModel : BaseViewModel() {

    private val mutableNotices = MutableStateFlow<List<String>>(emptyList())
    val notices: StateFlow<List<String>> = mutableNotices.asStateFlow()

    private var loadStarted = false

    fun loadIfNeeded() {
        if (loadStarted) {
            return
        }
        // Set before launching, so repeat calls during or after a failed load do nothing; this
        // instance never retries.
        loadStarted = true
        viewModelScope.launch {
            try {
                val response = ApiUtil.getAiApi().getPublishIncomeNoticeList()
                // A code other than 0 yields no notices; blank strings are dropped, so ["a", " "]
                // gives ["a"].
                val list = if (response.code == 0) {
                    response.data?.list.orEmpty().filter { !it.isBlank() }
                } else {
                    emptyList()
                }
                mutableNotices.value = list
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableNotices.value = emptyList()
            }
        }
    }
}
