/*
 * Creates a hot-song rewrite task as a suspend extension on HotSongRemixViewModel. When a singer
 * id is given, it first checks that singer's persona status and stops early unless the status
 * allows creation. It then picks the pronunciation lyric and either a template id or tags, and
 * sends one create request through safeRequest. Success goes to toastEvent and failures become
 * toasts. On every exit, including early returns, the finally block clears taskRunning and posts a
 * hide-loading event.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.ApiUtil
import android.content.Context
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.createcenter.helper.PronunciationLyricHelper
import com.galnelio.createmusic.home.util.PinyinDataDownloadUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.CancellationException

internal suspend fun HotSongRemixViewModel.runHotSongRewriteTask(
    singerId: String?,
    showTags: String,
    lyric: String,
    context: Context,
    selectedPinyins: List<String>,
    templateId: String?,
    title: String,
    model: String,
    gender: String?,
    coverAudioId: String?,
    audioWeight: Float,
    styleWeight: Float,
    weirdnessConstraint: Float
) {
    try {
        // The singer check runs only for a non-blank id; a null or blank id skips straight to
        // lyric handling.
        if (!singerId.isNullOrBlank()) {
            val singerResult = safeRequest {
                ApiUtil.getSunoApi().getSingerPersonaStatus(singerId)
            }
            if (singerResult is NetworkResult.Success) {
                val singerData = singerResult.data
                // Status 3 hands the persona data to messageEvent instead of showing a toast, and
                // any status other than 0 or 3 blocks creation. Returning here still runs the
                // finally block.
                if (singerData.status == 3) {
                    messageEvent.setValue(singerData)
                    return
                }
                if (singerData.status != 0) {
                    CTMToast.showOtherStyledToast("该音色暂时不可用")
                    return
                }
            } else {
                // A non-success result shows the error's message, or the fallback text when the
                // result is not an Error.
                CTMToast.showOtherStyledToast(
                    (singerResult as? NetworkResult.Error)?.message ?: "该音色暂时不可用"
                )
                return
            }
        }
        // The pinyin lyric is used only when pronunciation is not suspended, pinyin data is ready
        // and the tags don't mention a language. Otherwise it equals the raw lyric, which is
        // always sent as lyric.
        val resolvedLyric = if (
            !CommonStore.isSuspendPronunciation2() && PinyinDataDownloadUtil.isPinyinDataReady()
        ) {
            if (!PronunciationLyricHelper.isLanguageMention(showTags)) {
                PronunciationLyricHelper.toPinyinLyric(context, lyric, selectedPinyins)
            } else {
                lyric
            }
        } else {
            lyric
        }
        // A blank template id or "0" means no template is used
        val validTemplateId = templateId?.takeIf { it.isNotBlank() && it != "0" }
        // Tags and template are exclusive. With templateId "12", tags go as null. With "0" or a
        // blank id, the template is null and showTags is sent.
        val resolvedShowTags = if (validTemplateId == null) showTags else null
        val result = safeRequest {
            createHotSongRewriteTaskResult(
                lyric = lyric,
                tags = resolvedShowTags,
                title = title,
                model = model,
                singerId = singerId,
                gender = gender,
                coverAudioId = coverAudioId,
                pronunciationLyric = resolvedLyric,
                audioWeight = audioWeight,
                styleWeight = styleWeight,
                weirdnessConstraint = weirdnessConstraint,
                selectedTemplateId = validTemplateId
            )
        }
        if (result is NetworkResult.Success) {
            AnalyticsTracker.trackEvent("热歌改编", "创建歌曲任务成功", category = "AI写歌创作页")
            toastEvent.setValue(result.data)
        } else if (result is NetworkResult.Error) {
            CTMToast.showOtherStyledToast(result.message)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val message = e.message
        CTMToast.showOtherStyledToast(
            if (message.isNullOrBlank()) "创建歌曲任务失败，请重试" else message
        )
    } finally {
        taskRunning = false
        CommonUtils.postLoadingEvent(false, LiveEventBus.get(ShowLoadingEvent::class.java))
    }
}
