/*
 * Implements a function type so one class can serve as several LoginNewActivity callbacks. The int
 * given at construction picks the branch, and the argument passed to invoke is ignored. The
 * back-press branch keeps its timestamp in the activity's lastClickTime, so the double-press
 * window holds across separate handler instances.
 */
package com.galnelio.createmusic.login

import com.galnelio.createmusic.home.activity.MainActivity
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast

/**
 * LoginNewActivity 的回调，通过 type 区分处理逻辑。
 *
 * type 取值：
 * - 0: 结束加载并进入主页
 * - 1: 结束加载
 * - 其他: 返回键回调，2 秒内连按两次退出
 */
class LoginNewActivityHandler(
    private val activity: LoginNewActivity,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                activity.getBinding().loadingView.hide()
                activity.splashViewModel.value.fetchAppConfig()
                // Hides the keyboard bound to the code input before leaving the screen.
                UiUtil.hideSoftInput(activity.getBinding().editCode, activity)
                MainActivity.start(activity)
                // Finishing after starting MainActivity removes the login screen, so pressing back
                // in MainActivity does not return to it.
                activity.finish()
            }
            1 -> {
                activity.getBinding().loadingView.hide()
            }
            else -> {
                val currClickTime = System.currentTimeMillis()
                // If lastClickTime is 5000 and a press comes at 10000, the gap of 5000 exceeds
                // 2000, so the toast shows and 10000 is stored. A second press at 11500 gives a
                // gap of 1500, so the activity finishes.
                if (currClickTime - activity.lastClickTime > 2000) {
                    CTMToast.showOtherStyledToast("再按一次退出")
                    activity.lastClickTime = currClickTime
                } else {
                    activity.finish()
                }
            }
        }
    }
}
