/*
 * Turns one callback value into an action on CreateAiMusicSimpleActivity, and the mode fixed at
 * construction chooses the action. Modes 0, 3 and 4 forward data to fragments through
 * setFragmentResult under fixed keys. Mode 1 shows an exit-confirmation alert, and mode 2 stores
 * fresh user info and refreshes the ticket display. Any other mode reloads user info. The expected
 * type of the value depends on the mode, and a mismatch throws ClassCastException.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.createcenter.viewmodel.CreateAiMusicViewModel
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.weight.CTMAlert

/**
 * [CreateAiMusicSimpleActivity] 中模型切换、返回键、用户信息、歌词更新及支付事件等回调，按 [mode] 区分。
 */
class CreateAiMusicSimpleEventHandler(
    private val activity: CreateAiMusicSimpleActivity,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val useV2 = value as Boolean
                // For example, true sends "v2" under the "model" key, and false sends "v1".
                val model = if (useV2) "v2" else "v1"
                activity.supportFragmentManager.setFragmentResult(
                    "lyric_model_change",
                    Bundle().apply { putString("model", model) },
                )
            }

            1 -> {
                val handler = value as OnBackPressedCallback
                val alert = CTMAlert(activity)
                alert.message = "退出后创作内容将清空，确定要退出吗？"
                alert.cancelText = "取消"
                alert.confirmText = "确定"
                // The confirm action goes to AlertConfirmAction with code 1, and this handler does
                // nothing more.
                alert.confirmListener = AlertConfirmAction(activity, 1)
                alert.show()
            }

            2 -> {
                val userInfo = value as UserInfo2Model
                UserSessionManager.getInstance().updateUserInfo(userInfo)
                // Stores the info in the session first and then shows its sunoTicket in the tabs
                // view.
                activity.binding.tabsyes.setAiTicket(userInfo.userAccount.sunoTicket)
            }

            3 -> {
                val update = value as CreateAiMusicViewModel.LyricUpdate
                val data = Bundle().apply {
                    putString("key_lyric_title", update.lyric.title)
                    putString("key_lyric_text", update.lyric.lyric)
                }
                activity.supportFragmentManager.setFragmentResult("simple_lyric_update", data)
                // Every update goes to "simple_lyric_update", and the same bundle also goes to
                // "by_lyric_update" only when updateCustomMode is true.
                if (update.updateCustomMode) {
                    activity.supportFragmentManager.setFragmentResult("by_lyric_update", data)
                }
            }

            4 -> {
                val inProgress = value as Boolean
                activity.supportFragmentManager.setFragmentResult(
                    "simple_lyric_loading",
                    Bundle().apply { putBoolean("simple_lyric_loading", inProgress) },
                )
            }

            else -> {
                // Any mode other than 0 to 4 expects a WXPaySuccessEvent and refreshes user info
                // through the view model.
                val event = value as WXPaySuccessEvent
                activity.viewModel.getUserInfo()
            }
        }
    }
}
