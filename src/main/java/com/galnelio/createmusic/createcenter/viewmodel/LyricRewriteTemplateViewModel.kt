/*
 * Fetches the lyric rewrite template list once, caches it in templates and publishes it through
 * templatesLiveData. loadTemplates returns early while a request runs or once the cache holds
 * items. On error a toast shows the message. query is held for callers and is not read here.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.LyricRewriteTemplateModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.weight.CTMToast
import kotlinx.coroutines.launch

class LyricRewriteTemplateViewModel : BaseViewModel() {

    var query: String = ""

    var templates: List<LyricRewriteTemplateModel> = emptyList()

    val templatesLiveData = MutableLiveData<List<LyricRewriteTemplateModel>>()

    private var loading = false

    // Loads the templates only once; skipped while loading or when already loaded
    fun loadTemplates() {
        if (loading || templates.isNotEmpty()) {
            return
        }
        loading = true
        // The guard has passed, so this posts the still-empty list before the request finishes.
        templatesLiveData.value = templates
        viewModelScope.launch {
            try {
                when (
                    val result = safeRequest { ApiUtil.aiApi.getLyricRewriteTemplateList() }
                ) {
                    is NetworkResult.Success -> {
                        // If data or its list is null, the cache stays empty, so a later call
                        // requests again.
                        templates = result.data?.list ?: emptyList()
                        templatesLiveData.value = templates
                    }

                    is NetworkResult.Error -> {
                        CTMToast.showOtherStyledToast(result.message)
                    }
                }
            } finally {
                // Cleared in finally, so an exception or cancellation does not block later loads.
                loading = false
            }
        }
    }

}
