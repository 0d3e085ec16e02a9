/*
 * Connects the CTMAlert confirm callback to the fragment: when the alert is confirmed, onConfirm
 * calls resetUpload on the fragment given at construction.
 */
package org.apache.commons.codec.language.bm

import com.galnelio.createmusic.createcenter.fragment.HotSongRemixFragment
import com.galnelio.createmusic.weight.CTMAlert

/**
 * App listener: confirm of the "清除改编歌曲" alert of [fragment]; the uploaded song, its reference
 * audio and lyric are cleared ([clearReferAudio] tells the delete button from the empty-state tap).
 */
class HotSongRemixClearConfirmListener(
    @JvmField val fragment: HotSongRemixFragment,
    @JvmField val clearReferAudio: Boolean
) : CTMAlert.OnClickConfirmListener {
    override fun onConfirm() {
        fragment.resetUpload()
    }
}
