/*
 * Receives the confirm tap of the singer dialog and the item taps of the long-press action sheet
 * for one singer on the hot-song remix page. Confirming derives a voice id from the singer's URL
 * and launches the loading screen through the fragment's launcher; sheet taps are tracked, then
 * delete the singer or open its edit screen.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.net.Uri
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.createcenter.activity.AiMusicSingerModifyActivity
import com.galnelio.createmusic.createcenter.activity.SunoSingerLoadingActivity
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.databinding.FragmentHotSongRemixBinding
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast

/**
 * 热歌改编页歌手弹窗与底部动作单回调桥接。
 */
class HotSongRemixSingerListener(
    private val fragment: HotSongRemixFragment,
    private val singer: ServerSunoSingerModel
) : CTMAlert.OnClickConfirmListener, CTMActionSheet.IActionSheetListener {
    override fun onConfirm() {
        val voiceId = if (singer.url.startsWith(PREFIX_HTTP) || singer.url.startsWith(PREFIX_HTTPS))
            Uri.parse(singer.url).path.orEmpty().substringAfterLast("/")
        else
            singer.url.substringAfterLast("/")
        // A URL ending in "/" or with an empty path gives a blank id, which shows a toast and
        // launches nothing.
        if (voiceId.isBlank()) {
            CTMToast.showOtherStyledToast("该音色暂时不可用")
            return
        }
        fragment.videoLoadingLauncher.launch(
            SunoSingerLoadingActivity.createIntent(
                fragment.requireContext(),
                voiceId,
                singer.startTime.toInt(),
                singer.endTime.toInt(),
                singer.id
            )
        )
    }

    override fun onItemClick2(position: Int, item: CTMActionSheet.ItemModel) {
        val title = item.text.toString()
        // Every tap is tracked with the item's text, even at positions other than 0 and 1, which
        // then do nothing more.
        AnalyticsTracker.trackEvent("热歌改编", title, category = "AI写歌创作页")

        when (position) {
            POS_CONFIRM -> {
                // Item 0 of the long-press sheet is "删除".
                fragment.viewModel.deleteSinger(singer.id)
            }
            POS_MODIFY -> AiMusicSingerModifyActivity.start(fragment.requireContext(), singer, afterVerify = false)
        }
    }

    private companion object {
        const val PREFIX_HTTP = "http://"
        const val PREFIX_HTTPS = "https://"
        const val POS_CONFIRM = 0
        const val POS_MODIFY = 1
    }
}
