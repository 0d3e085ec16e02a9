/*
 * Loads the user's Suno singer list into a caller-supplied mutable list and publishes that same
 * list instance through singerListData. The response is folded into a NetworkResult the same way
 * as the other singer tasks. Each server entry is then wrapped as a type-2 SunoSingerModel and
 * appended in server order. Unless CommonStore.isSuspendSunoSinger is set, a local type-1 "add"
 * entry is appended last on both success and failure, so the add tile stays available even when
 * loading fails.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.createcenter.model.LocalSunoSingerModel
import com.galnelio.createmusic.createcenter.model.SunoSingerModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.AutoLogoutCallback
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.SafeRequestRunnable
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.utils.UiThreadUtil
import com.galnelio.createmusic.weight.CTMToast
import java.util.concurrent.CancellationException

suspend fun CreateAiMusicByLyricViewModel.getSingerListTask(singerList: MutableList<SunoSingerModel>) {
    val result =
        try {
            val result = RetrofitHelper.create(SunoApi::class.java).getSingerList()
            if (result.code == 0) {
                val data = result.data
                if (data != null) {
                    NetworkResult.Success(data)
                } else {
                    NetworkResult.Error("服务器返回数据为空", -1)
                }
            } else {
                // Codes 100102, 900005, 999999 and 800001 trigger side effects before the error is
                // returned: an auto-logout request, a toast plus SafeRequestRunnable posted after
                // 1500 ms, or a toast alone; any other non-zero code only becomes an Error.
                when (result.code) {
                    100102 -> ApiUtil.getLoginApi().autoLogout().enqueue(AutoLogoutCallback())
                    900005 -> {
                        CTMToast.showOtherStyledToast(result.message)
                        UiThreadUtil.getHandler().postDelayed(SafeRequestRunnable, 1500)
                    }
                    999999 -> CTMToast.showOtherStyledToast(result.message)
                    800001 -> CTMToast.showOtherStyledToast(result.message)
                }
                NetworkResult.Error(result.message, result.code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e.message.toString(), -1)
        }

    when (result) {
        is NetworkResult.Success -> {
            val rearrangeSingerList = result.data
            for (item in rearrangeSingerList.list) {
                val singerModel = SunoSingerModel(2).withServerSingerModel(item)
                singerList.add(singerModel)
            }

            if (!CommonStore.isSuspendSunoSinger) {
                val addSingerModel =
                    SunoSingerModel(1).withLocalSingerModel(LocalSunoSingerModel("添加", R.drawable.alymusic_center_right_new_add_sunosinger))
                singerList.add(addSingerModel)
            }
            singerListData.value = singerList
        }

        is NetworkResult.Error -> {
            // On failure nothing from the server is added, so the published list is the caller's
            // input plus the optional add entry; for an empty input this is just the add tile, or
            // an empty list when the flag is set.
            if (!CommonStore.isSuspendSunoSinger) {
                val addSingerModel =
                    SunoSingerModel(1).withLocalSingerModel(LocalSunoSingerModel("添加", R.drawable.alymusic_center_right_new_add_sunosinger))
                singerList.add(addSingerModel)
            }
            singerListData.value = singerList
        }
    }
}
