/*
 * Decides whether to show the live-review banner and fills it from a remote config request. load
 * hides the view first and stops if the user dismissed the banner less than 30 minutes ago, using
 * a timestamp kept in CommonStore. Otherwise it wires the click and dismiss handlers, then
 * launches the request in the given scope. The banner becomes visible only after a successful
 * response, a true shouldShow check, a status of 1 or 2 and a non-blank selected URL. Dismissing
 * writes the current time back to CommonStore, and the next load call reads it.
 */
package com.galnelio.createmusic.createcenter.helper

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.view.AiMusicLiveReviewView
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.ConfigApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

/**
 * AI 音乐结果页实时点评条加载辅助。
 *
 * 拉取实时点评配置，满足可见条件才展示（直播中/回放中 + 动态文案）。
 * 用户点关闭按钮后写入本地关闭时间戳，30 分钟内不再展示；
 * 30 分钟后自动恢复，点关闭时触发 [onDismiss] 回调。
 */
object AiMusicLiveReviewHelper {

    /**
     * 加载并绑定 [view]，请求在 [scope] 中执行。
     * [shouldShow] 在请求成功后判断是否展示；
     * [onDismiss] 关闭时交给调用方处理。
     */
    fun load(
        scope: LifecycleCoroutineScope,
        view: AiMusicLiveReviewView,
        onJump: (url: String?) -> Unit,
        shouldShow: () -> Boolean,
        onDismiss: (() -> Unit)?
    ) {
        // Hiding first means every early return leaves the banner hidden, even if an earlier call
        // had shown it.
        view.visibility = View.GONE
        // A value of 0 or less counts as never dismissed. 1800000 ms is 30 minutes, so a dismissal
        // at 10:00 keeps the banner hidden until 10:30.
        val closedAt = CommonStore.aiMusicLiveReviewClosedAt
        // 关闭后 30 分钟内不再展示
        if (closedAt > 0 && System.currentTimeMillis() - closedAt < 1800000L) {
            return
        }
        view.listener = object : AiMusicLiveReviewView.Listener {
            override fun onClicked(view: AiMusicLiveReviewView) {
                // Blank URLs are dropped, so onJump only receives non-blank text.
                view.jumpUrl.takeIf { it.isBlank().not() }?.let { onJump(it) }
            }

            override fun onDismissed(view: AiMusicLiveReviewView) {
                onDismiss?.invoke()
                // The next load call compares its 30-minute window against this stored time.
                CommonStore.aiMusicLiveReviewClosedAt = System.currentTimeMillis()
            }
        }
        scope.launch {
            val result = safeRequest {
                RetrofitHelper.createService(ConfigApi::class.java).getLiveInfo()
            }
            // shouldShow runs after the request returns, so the caller's state at that moment
            // decides.
            if (result !is NetworkResult.Success || shouldShow().not()) return@launch
            val data = result.data ?: return@launch
            // Only status 1 and 2 pass. Status 1 shows the living label and status 2 shows the
            // review label.
            if (data.status < 1 || data.status >= 3 || data.selectedUrl().isBlank()) return@launch

            view.jumpUrl = data.selectedUrl()
            with(view.binding) {
                textStatus.setText(if (data.status == 1) R.string.ai_live_review_living else R.string.ai_live_review_review)
                textContent.setText(data.text.orEmpty().ifBlank { view.context.getString(R.string.ai_live_review_default_text) })
                // A blank avatar URL becomes null, so Glide shows the placeholder drawable
                // instead.
                Glide.with(view).load(data.headPhoto.orEmpty().ifBlank { null })
                    .placeholder(R.drawable.ic_music_cover_placeholder)
                    .error(R.drawable.ic_music_cover_placeholder)
                    .into(imageAvatar)
            }
            view.visibility = View.VISIBLE
        }
    }
}
