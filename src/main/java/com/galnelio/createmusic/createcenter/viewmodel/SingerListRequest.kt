/*
 * Fills a singer list supplied by the caller from the server and then publishes it through
 * taskState. Each server singer is wrapped as SunoSingerModel(2). Unless CommonStore reports
 * isSuspendSunoSinger, a SunoSingerModel(1) "添加" entry is then appended last.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.model.LocalSunoSingerModel
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.createcenter.model.SunoSingerModel
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest

/**
 * 获取歌手列表的协程版请求。
 *
 * 成功时先追加服务器返回的 [ServerSunoSingerModel] 列表，再按需追加内置 "添加" 按钮；
 * 失败时仅按需追加 "添加" 按钮。两种情况都会回写列表。
 */
internal suspend fun HotSongRemixViewModel.requestSingerList(singerList: MutableList<SunoSingerModel>) {
    val result = safeRequest<BaseListModel<ServerSunoSingerModel>> {
        GetSingerListCall().invoke()
    }
    when (result) {
        is NetworkResult.Success -> {
            // Entries are appended rather than replacing the list, so items already in singerList
            // stay in front, and reusing one list across calls duplicates them.
            result.data.list.forEach {
                singerList.add(SunoSingerModel(2).withServerSingerModel(it))
            }
            if (!CommonStore.instance.isSuspendSunoSinger) {
                singerList.add(SunoSingerModel(1).withLocalSingerModel(LocalSunoSingerModel("添加", R.drawable.ic_add_singer)))
            }
            // The same mutable list instance is published, so later edits to singerList change
            // what observers of taskState hold.
            taskState.value = singerList
        }

        is NetworkResult.Error -> {
            // On failure the list gets at most the add entry, or stays unchanged when the flag is
            // set, yet it is still published.
            if (!CommonStore.instance.isSuspendSunoSinger) {
                singerList.add(SunoSingerModel(1).withLocalSingerModel(LocalSunoSingerModel("添加", R.drawable.ic_add_singer)))
            }
            taskState.value = singerList
        }
    }
}
