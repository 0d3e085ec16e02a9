/*
 * Looks up a published work by id and converts its details into an AiFlawsObject tagged as a
 * "work", which observers receive through selectedWork; request failures go to errorMessage
 * instead.
 */
package com.galnelio.createmusic.aiflaws.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.api.WorkDetailApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

/**
 * 选取已发布作品作为 AI 瑕疵对象的 ViewModel，
 * 通过 LiveData 向 Activity/Fragment 输出选取结果或错误信息。
 */
class AiFlawsSelectWorkViewModel : BaseViewModel() {

    // ====== 输出层：响应式状态通道 ======
    val selectedWork = MutableLiveData<AiFlawsObject?>()
    val errorMessage = MutableLiveData<String?>()

    /**
     * Lazy init without locking is enough here because the client is first used inside a coroutine
     * on viewModelScope's main dispatcher.
     */
    private val workDetailApi: WorkDetailApi by lazy(LazyThreadSafetyMode.NONE) { ApiUtil.getWorkDetailApi() }

    /**
     * 选择已发布作品
     */
    fun selectPublishedWork(workId: String) {
        viewModelScope.launch {
            when (val result = safeRequest { workDetailApi.getWorkInfo(workId) }) {
                is NetworkResult.Success -> {
                    val resp = result.data as WorkInfo2Model
                    // Null text fields become empty strings, and lyric sentences are joined with
                    // newlines, so ["a","b"] gives "a\nb" and a null list gives an empty lyric.
                    selectedWork.value = AiFlawsObject(
                        id = resp.id,
                        objectType = "work",
                        cover = resp.work.cover.orEmpty(),
                        title = resp.work.title.orEmpty(),
                        isAI = resp.work.isAI,
                        duration = resp.work.duration2,
                        audioUrl = resp.work.url.orEmpty(),
                        lyric = resp.lyric.sentences.orEmpty().joinToString(separator = "\n"),
                        lyricData = resp.data
                    )
                }
                is NetworkResult.Error -> {
                    // Each call launches its own request, and a failure keeps the previously
                    // selected work in selectedWork.
                    errorMessage.value = result.message
                }
            }
        }
    }
}
