/*
 * Picks the home hot screen's starting tab once and keeps it in the saved state. loadDefaultTab
 * asks the user API and writes 0 or 1 under one key, and defaultTab, a LiveData on that same key,
 * passes the value to observers.
 */
package com.galnelio.createmusic.home.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.UserApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

class HomeHotTabViewModel(val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    val defaultTab = savedStateHandle.getLiveData<Int>("home_hot_default_tab")
    private val userApi by lazy(LazyThreadSafetyMode.NONE) { RetrofitHelper.createService(UserApi::class.java) }
    private var loading = false

    fun loadDefaultTab() {
        // The request runs only when no tab is stored yet and none is in flight, so repeated calls
        // do nothing once an answer exists.
        if (!savedStateHandle.contains("home_hot_default_tab") && !loading) {
            loading = true
            viewModelScope.launch {
                val result = safeRequest { userApi.isSunoUser() }
                // Suno users start on tab 0, everyone else (including failed requests) on tab 1
                savedStateHandle["home_hot_default_tab"] =
                    if (result is NetworkResult.Success && result.data.isSunoUser) 0 else 1
                // Reset after the value is written; the key now exists, so later calls still
                // return early.
                loading = false
            }
        }
    }

}
