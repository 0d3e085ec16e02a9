/*
 * Checks an invitation code with the server and reports the outcome. A successful reply shows its
 * message and sets verifyResult to true, while any other reply or error only shows a toast.
 * verifyResult is never set to false, so observers only ever see success.
 */
package com.galnelio.createmusic.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.createcenter.ActivityApi
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.weight.CTMToast
import kotlinx.coroutines.launch

class InvitationCodeViewModel : BaseViewModel() {

    fun verifyInvitationCode(invitationCode: String) {
        viewModelScope.launch {
            val result =
                safeRequest { RetrofitHelper.createService(ActivityApi::class.java).verifyInvitationCode(invitationCode.trim().lowercase()) }
            when (result) {
                is NetworkResult.Success -> {
                    val data = result.data
                    if (data != null && data.isSuccess) {
                        CTMToast.showStyledToast(data.message)
                        verifyResult.value = true
                    } else {
                        // A null body shows an empty message.
                        CTMToast.showOtherStyledToast(data?.message ?: "")
                    }
                }
                is NetworkResult.Error -> {
                    CTMToast.showOtherStyledToast(result.message)
                }
            }
        }
    }

    val verifyResult = MutableLiveData<Boolean>()
}
