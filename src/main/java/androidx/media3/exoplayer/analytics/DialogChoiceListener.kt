package androidx.media3.exoplayer.analytics

import com.galnelio.createmusic.createcenter.activity.AiMusicSingerModifyActivity
import com.galnelio.createmusic.createcenter.dialog.VerifyDialogSupplier
import com.galnelio.createmusic.createcenter.fragment.AiMusicPlaybackFragment
import com.galnelio.createmusic.createcenter.fragment.CreateAiMusicByLyricFragment
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.home.model.LyricThemeModel
import com.galnelio.createmusic.personal.activity.UploadLocalWorkLyricActivity
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.GetAccompanyActivity
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.permissionx.guolindev.callback.RequestCallback

/**
 * App listener whose behaviour is selected by [kind]; [target] and [argument] are the captured
 * values.
 * 16: microphone permission result of the singer verify dialog; granted runs the supplier [target].
 * 17: confirm of the "获取伴奏" alert of the playback fragment [target] for the AI music id
 *     [argument].
 * 19: singer action sheet of the lyric fragment [target] for the singer [argument]: 删除 or 修改信息.
 * 25: mood picked in the picker of the upload-lyric activity [argument] from the themes [target].
 */
class DialogChoiceListener(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val kind: Int
) : RequestCallback, CTMAlert.OnClickConfirmListener, CTMActionSheet.IActionSheetListener,
    OnOptionPickedListener {

    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (allGranted) {
            (target as VerifyDialogSupplier).invoke()
        } else {
            CTMToast.showOtherStyledToast("需要麦克风权限才能进行验证")
        }
    }

    override fun onConfirm() {
        val fragment = target as AiMusicPlaybackFragment
        GetAccompanyActivity.start(fragment.requireContext(), "", argument as String, false)
    }

    override fun onItemClick2(which: Int, item: CTMActionSheet.ItemModel) {
        val fragment = target as CreateAiMusicByLyricFragment
        val singer = argument as ServerSunoSingerModel
        // The sheet items carry 1 for 删除 and 0 for 修改信息.
        when (item.type) {
            1 -> fragment.viewModel.deleteSinger(singer.id)
            else -> AiMusicSingerModifyActivity.start(fragment.requireContext(), singer, afterVerify = false)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onOptionPicked(position: Int, item: Any?) {
        val activity = argument as UploadLocalWorkLyricActivity
        val theme = (target as List<LyricThemeModel>)[position]
        activity.localWorkProject?.lyricTheme = theme
        activity.getBinding().viewLyricMood.setMoodText(theme.text)
    }
}
